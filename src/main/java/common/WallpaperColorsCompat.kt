package common

import android.app.WallpaperManager
import android.os.Handler
import android.os.Looper

object WallpaperColorsCompat {
    /** The listener is called on the main thread. */
    @JvmStatic
    fun addOnColorsChangedListener(manager: WallpaperManager, listener: WallpaperManager.OnColorsChangedListener) {
        // The callbacks are posted to this Handler, so they run on the main looper.
        manager.addOnColorsChangedListener(listener, Handler(Looper.getMainLooper()))
    }
}
