/*
 * Gives a drawable's picture as a PNG stream for a wallpaper request, drawing it to a bitmap
 * first.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** A drawable's picture as a PNG stream. */
class DrawableWallpaper(private val drawable: Drawable) : WallpaperRequest {
    override fun openStream() = ByteArrayOutputStream().let {
        // PNG is lossless, so quality 100 is ignored; the whole image is held in memory.
        drawable.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        ByteArrayInputStream(it.toByteArray())
    }
}
