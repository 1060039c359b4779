/*
 * Loads one face of a family on the IO dispatcher and stores it in the collector under its
 * position in the batch. loadBold and loadRegular differ only in weight, 700 or 400.
 */
package app.ui

import android.graphics.Typeface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The font family whose italic faces a batch loads: by [name], or [typeface] when given. */
class FontSource(val name: String, val typeface: Typeface?) {

    companion object {
        suspend fun loadBold(source: FontSource, collector: FontCollector, index: Int) =
            load(source, collector, index, 700)

        suspend fun loadRegular(source: FontSource, collector: FontCollector, index: Int) =
            load(source, collector, index, 400)

        /**
         * withContext suspends until the block has made the face, and only then is it stored. If
         * the block throws, the index is left unset; the concurrent map lets parallel loads of a
         * batch store their results.
         */
        private suspend fun load(source: FontSource, collector: FontCollector, index: Int, weight: Int) {
            @Suppress("UNCHECKED_CAST")
            val block = FontLoaderContinuation(source.name, source.typeface, weight, null)
                as suspend CoroutineScope.() -> Typeface
            collector.fonts[index] = withContext(Dispatchers.IO, block)
        }
    }
}
