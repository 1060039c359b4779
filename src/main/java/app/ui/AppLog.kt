package app.ui

import android.util.Log

object AppLog {
    @JvmStatic
    fun debug(message: String) {
        Log.d("dralalio.launcher", message)
    }
}
