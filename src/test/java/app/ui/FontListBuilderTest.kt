/*
 * Checks FontListBuilder's search over the fonts held by a FontPickerModel. Matching also works on
 * the letters without accents, and a null entry in the list is skipped. The query "cr" finds Crète
 * Round and Crimson in that order. "Crete" finds only Crète Round. An empty query lists all three
 * real fonts.
 */
package app.ui

import dralalio.launcher.text.RemoteFont
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FontListBuilderTest {
    /**
     * The null entry checks that a missing font is skipped: an empty query returns 3 of the 4
     * entries.
     */
    private val fonts = listOf(RemoteFont("Roboto Slab", "Regular"), null, RemoteFont("Crimson", "Bold"), RemoteFont("Crète Round", "Regular"))
    private val picker = FontPickerModel(TextConverter(), FontPickerModel.Fonts(fonts))

    /**
     * Runs the builder inside a flow, takes its one emitted list, and unwraps each IndexedValue to
     * a RemoteFont. single() throws if the builder emits more or fewer than one list.
     */
    private fun search(query: String) = runBlocking {
        flow { FontListBuilder(query, picker).emitTo(this) }.single().map { (it as IndexedValue<*>).value as RemoteFont }
    }

    @Test
    fun searchesThePickersFontsAlsoByTheirPlainLetters() {
        assertEquals(listOf(fonts[3], fonts[2]), search("cr"))
        assertEquals(listOf(fonts[3]), search("Crete"))
        // A query that cannot name a font of the server lists none.
        assertEquals(emptyList<RemoteFont>(), search("crè"))
        assertEquals(3, search("").size)
    }
}
