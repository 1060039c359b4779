package app.ui

import android.app.WallpaperManager
import kotlinx.coroutines.delay

object WallpaperIdLookup {
    /** Waits until the home or lock screen wallpaper gets a new ID, and returns it. */
    @JvmStatic
    suspend fun awaitNext(manager: WallpaperManager): Int {
        val home = manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
        val lock = manager.getWallpaperId(WallpaperManager.FLAG_LOCK)
        while (true) {
            // Polls every 50 ms with no time limit. Cancelling the coroutine is the only way out
            // without a change.
            delay(50)
            manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM).let { if (it != home) return it }
            manager.getWallpaperId(WallpaperManager.FLAG_LOCK).let { if (it != lock) return it }
        }
    }
}
