package app.ui

import java.util.Random

/** Renders a drawable with brush strokes, or a plain fallback, at a size. */
interface StrokeRenderer {
    /**
     * The result is Any: either the stroked image or the plain fallback.
     */
    suspend fun render(drawableId: Int, loader: QuestionLoader, size: Int, random: Random): Any
}
