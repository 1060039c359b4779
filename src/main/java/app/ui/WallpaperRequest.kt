package app.ui

import java.io.File
import java.io.InputStream

/** A wallpaper to set, read from a stream. */
interface WallpaperRequest {
    fun openStream(): InputStream

    fun writeTo(file: File) {
        // Closes both streams even when the copy fails. The file is overwritten, not appended to.
        openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    }
}
