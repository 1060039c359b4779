package app.ui

import android.app.WallpaperManager
import java.io.InputStream

/** Sets a wallpaper from a stream for the screens named by [which] (WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both). */
object StreamCopy {
    /**
     * No crop hint, backup allowed. Returns the new wallpaper's id, or 0 on failure.
     */
    fun copy(manager: WallpaperManager, input: InputStream, which: Int): Int = manager.setStream(input, null, true, which)
}
