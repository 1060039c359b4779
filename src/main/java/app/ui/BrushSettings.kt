package app.ui

/** What brush-stroke icons are drawn with: the theme their glyphs come from and each icon's brush. */
class BrushSettings(val resources: ThemeFactory, val dataSource: BrushDataSource)

/** Gives an icon's brush; [load] may ask the loader for what the icon shows. */
fun interface BrushDataSource {
    /**
     * Runs in a coroutine and may suspend while the loader is asked.
     */
    suspend fun load(loader: QuestionLoader): BrushData
}

/** An icon's brush: the stroke width, the glyph's [tint] and the [backgroundColor] under the strokes. */
class BrushData(val brushSize: Float, val tint: Int, val backgroundColor: Int)
