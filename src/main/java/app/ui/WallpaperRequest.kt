package app.ui

import android.app.WallpaperManager
import java.io.File
import java.io.InputStream

/** A wallpaper to set, read from a stream. */
interface WallpaperRequest {
    fun openStream(): InputStream

    /** [which]: WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both; null: the home screen. */
    fun applyTo(manager: WallpaperManager, which: Int?) {
        openStream().use { manager.setStream(it, null, true, which ?: WallpaperManager.FLAG_SYSTEM) }
    }

    fun writeTo(file: File) {
        openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    }
}
