package app.ui

import android.content.Intent

/** Told of wallpaper broadcasts and asked to refresh from the wallpaper. */
interface WallpaperCallback {
    fun onWallpaperBroadcast(intent: Intent, action: String)

    /**
     * Called from a coroutine. The refresh may suspend before it completes.
     */
    suspend fun refreshAsync()
}
