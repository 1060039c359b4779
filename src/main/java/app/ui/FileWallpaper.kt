/*
 * A wallpaper request whose every openStream opens the given file afresh, from its start.
 */
package app.ui

import java.io.File

class FileWallpaper(private val file: File) : WallpaperRequest {
    override fun openStream() = file.inputStream()
}
