/*
 * Writes debug messages to the system log under one fixed tag.
 */
package app.ui

import android.util.Log

object AppLog : Logger, Logging {
    @JvmStatic
    fun debug(message: String) {
        Log.d("dralalio.launcher", message)
    }
}
