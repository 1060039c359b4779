package common

import android.util.Log
import app.ui.WallpaperPrefsHolder

/** Stand-in for the analytics service: events go to the log. */
object Analytics {
    @JvmStatic
    fun logEvent(target: WallpaperPrefsHolder, event: String) {
        Log.i("Analytics", event)
    }
}
