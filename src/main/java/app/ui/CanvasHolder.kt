package app.ui

import android.graphics.Canvas
import android.graphics.Paint

/** One canvas and paint (with [paintFlags]) that a renderer draws each of its images with. */
class CanvasHolder(paintFlags: Int) {
    /**
     * Created once and reused for every image rather than one per draw.
     */
    private val canvas = Canvas()
    val paint = Paint(paintFlags)

    fun getCanvas(): Canvas = canvas
}
