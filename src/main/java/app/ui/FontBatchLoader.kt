package app.ui

/**
 * Walks [fontArray] in order and passes each entry's position to [source] for [collector]:
 * [FontStyle.Bold] and [FontStyle.Regular] entries are loaded, [FontStyle.Normal] entries are skipped.
 */
class FontBatchLoader(
    private val fontArray: Array<FontStyle>,
    private val source: FontSource,
    private val collector: FontCollector,
) {
    suspend fun load() {
        // The index passed on is the position in fontArray, so skipped Normal entries still use up
        // an index.
        for ((index, style) in fontArray.withIndex()) {
            when (style) {
                FontStyle.Normal -> Unit
                FontStyle.Bold -> FontSource.loadBold(source, collector, index)
                FontStyle.Regular -> FontSource.loadRegular(source, collector, index)
            }
        }
    }
}
