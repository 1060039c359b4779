/*
 * Renders a stroke image by loading brush data, building or reusing a square procedural texture,
 * filling a new size-by-size bitmap with the background color, drawing strokes taken from that
 * texture, and returning the result with the tinted drawable. The texture is kept in cachedBitmap
 * across calls and rebuilt only when it is missing or narrower than size.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import java.util.Random

class StrokeBrushRenderer(
    context: Context,
    settings: BrushSettings,
    private val path: Path,
) : StrokeRenderer {
    private val strokeContext = settings.resources.getStrokeContext(context)
    private val dataSource = settings.dataSource
    private val canvasHolder = CanvasHolder(3)

    private var cachedBitmap: Bitmap? = null

    override suspend fun render(
        drawableId: Int,
        loader: QuestionLoader,
        size: Int,
        random: Random,
    ): RenderResult {
        val data = dataSource.load(loader)
        val brushSize = data.brushSize
        val drawable = strokeContext.getDrawable(drawableId)
        var textureBitmap = cachedBitmap
        // Rebuild the cached texture when it is missing or smaller than the requested size.
        if (textureBitmap == null || textureBitmap.getWidth() < size) {
            // The texture side is 4.5 times the output size; for size 100 this gives (100 * 3 *
            // 1.5f).toInt() = 450.
            val dimension = (size * 3 * (3.0f / 2)).toInt()
            // Both PixelFunction parameters are multiplied by step, so they shrink as the texture
            // grows.
            val step = 1.0 / dimension
            val pixelFn = PixelFunction(step * 60.0, step * 3.9000000000000004, 1L)
            textureBitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888)
            IntDomain.create(0, dimension).let { it ->
                val allPixels = IntArray(dimension * dimension)
                for (y in it) {
                    for (x in it) {
                        // Pixels are stored row-major at index y * dimension + x, which matches
                        // the stride passed to setPixels.
                        allPixels[dimension * y + x] = (pixelFn.computePixel(y, x) as Number).toInt()
                    }
                }
                textureBitmap.setPixels(allPixels, 0, dimension, 0, 0, dimension, dimension)
            }
            cachedBitmap = textureBitmap
        }
        DrawableUtils.tint(drawable, data.tint)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        canvasHolder.getCanvas().setBitmap(bitmap)
        val drawer = StrokeDrawer(canvasHolder, size)
        val bounds =
            StrokeDrawer.computeBounds(
                random,
                textureBitmap,
                3,
                3,
                true,
            )
        val strokeColor = data.backgroundColor
        // The background is filled before drawing so the strokes land on top of it.
        canvasHolder.getCanvas().drawColor(strokeColor)
        val strokeFrame =
            StrokeDrawer.StrokeFrame(
                brushSize,
                1,
                textureBitmap,
                bounds,
            )
        drawer.draw(random, true, strokeFrame)
        // Detaching the bitmap stops the shared canvas from still targeting the returned image.
        canvasHolder.getCanvas().setBitmap(null)
        return RenderResult(ImageData(bitmap), ScaledDrawable(drawable, IconMask(Color.TRANSPARENT, 0), 0.62f, path), false, path)
    }

    companion object
}
