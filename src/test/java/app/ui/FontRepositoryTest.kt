/*
 * Checks FontRepository's loading of theme fonts and how those fonts reach a TextView. Default and
 * Pro resolve to font ids 2 and 3. A remote font with no reachable server fails with
 * ServerConnectionException, and the failure stays cached until the host's cache registry is
 * cleared. FontApplyCoroutine takes the font and the stored scale from the repository and the
 * ClockFontManager and applies both to a view. FontBatchLoader loads the styles of one font family
 * into a collector, keyed by the index of each style.
 */
package app.ui

import android.widget.TextView
import dralalio.launcher.text.ClockFontManager
import dralalio.launcher.text.RemoteFont
import dralalio.launcher.themes.ThemeFont
import dralalio.launcher.util.exception.ServerConnectionException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class FontRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = GlobalContext.get().get<ClockFontManager>()
    private val host = ThemeHostImpl()
    private val repository = FontRepository(GlobalScope, context, GlobalContext.get().get<FontProvider>(), host)

    @Test
    fun resolvesAThemesFont() = runBlocking {
        assertEquals(2, (repository.loadFont(ThemeFont.Default, false) as FontLoaded).fontId)
        // The second argument selects between two loads of the Pro font, which must yield
        // different typefaces.
        val bundled = repository.loadFont(ThemeFont.Pro, true) as FontLoaded
        val pro = repository.loadFont(ThemeFont.Pro, false) as FontLoaded
        assertEquals(3, pro.fontId)
        assertNotSame(bundled.typeface(), pro.typeface())

        // No font server answers here: the failure is kept until the theme caches are cleared.
        val remote = ThemeFont.Remote(RemoteFont("Serif", "Bold"))
        val failed = repository.loadFont(remote, false) as FontFailed
        assertTrue(failed.error is ServerConnectionException)
        // A repeated load returns the same failure object instead of trying again.
        assertSame(failed, repository.loadFont(remote, false))
        host.cacheRegistry.clearAll()
        assertNotSame(failed, repository.loadFont(remote, false))
    }

    @Test
    fun appliesAFontWithItsScaleToATextView() = runBlocking {
        // commit() writes the scale before the coroutine reads it: with 1.5, a base size of 20
        // gives 30.
        manager.prefs.edit().putFloat("dralalio.launcher.key.MAIN_FONT_SCALE", 1.5f).commit()
        val view = TextView(context)
        FontApplyCoroutine(FontHost(repository, manager), FontSettings(ThemeFont.Pro), FontTarget(view, 20f)).run(this)
        assertEquals(30f, view.textSize, 1e-4f)
        // The view gets the typeface from the Pro load with true.
        assertSame((repository.loadFont(ThemeFont.Pro, true) as FontLoaded).typeface(), view.typeface)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun loadsTheBoldAndRegularFacesOfABatch() = runBlocking {
        val collector = FontCollector()
        val styles = arrayOf(FontStyle.Bold, FontStyle.Normal, FontStyle.Regular)
        FontBatchLoader(styles, FontSource("serif", null), collector).load()
        // Of the three styles, only indices 0 and 2 are loaded. Index 0 is bold at weight 700, and
        // index 2 is regular at 400 and italic.
        assertEquals(setOf(0, 2), collector.fonts.keys)
        assertEquals(700, collector.fonts[0]!!.weight)
        assertEquals(400, collector.fonts[2]!!.weight)
        assertTrue(collector.fonts[2]!!.isItalic)
    }
}
