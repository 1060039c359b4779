/*
 * Tests the ClockFontManager that the app's start put in Koin: how a requested font type is
 * checked against the purchase state, how a new FontSet is published on fontSetUpdates when the
 * type, the purchase or the main scale changes, and when a clock font is loaded at all. From the
 * asserts, type 0 is named "System", 1 a custom file, 2 "Default", 3 "Pro" and 4 a remote font.
 * The remote test builds its own manager with the same preferences and a FontDownloader aimed at a
 * local FontServerStub.
 */
package dralalio.launcher.text

import android.content.Context
import android.graphics.Typeface
import org.robolectric.RuntimeEnvironment
import common.AssistantSettings
import common.AssistantState
import common.FontDownloader
import common.CustomFontProvider
import common.FontSet
import common.RemoteFontRepository
import common.ThemeView
import app.ui.IntentQueryBase
import kotlinx.coroutines.GlobalScope
import dralalio.launcher.util.exception.ServerConnectionException
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClockFontManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The manager and purchase state that the program's start made.
    private val manager = GlobalContext.get().get<ClockFontManager>()
    private val purchase = GlobalContext.get().get<AssistantSettings>()
    private val prefs = manager.prefs


    /**
     * Runs change, then suspends until fontSetUpdates emits a set that is not the same object as
     * old, failing after 5 seconds; comparing identity lets a rebuilt set count even if it equals
     * the old one.
     */
    private fun nextSet(old: FontSet, change: () -> Unit): FontSet = runBlocking {
        change()
        withTimeout(5000) { manager.fontSetUpdates.first { it !== old } }
    }

    @Test
    fun appFontTypesAreCheckedAgainstThePurchaseAndPublished() {
        assertEquals(2, manager.getFontType())
        assertEquals("Default", manager.getFontName())
        manager.setFontType(0)
        // The restart is the change that the wait watches; the rebuilt set's primary face is the
        // platform default.
        val system = nextSet(manager.fontSet) { manager.restartApp() }
        assertEquals(Typeface.DEFAULT, system.primary.typeface)
        assertEquals("System", manager.getFontName())

        // Unpaid: the pro font (3) and a custom file (1) are refused.
        manager.setFontType(3)
        // The refused request leaves the type at 2.
        assertEquals(2, manager.getFontType())
        val fontFile = File(context.filesDir, "fonts/my_font.ttf")
        assertThrows(IllegalArgumentException::class.java) { manager.setCustomFont(fontFile, Typeface.DEFAULT) }

        // Paying rebuilds the set with the pro font that was chosen.
        val pro = nextSet(manager.fontSet) { purchase.update(AssistantState(true)) }
        // The pro type that was refused while unpaid takes effect as soon as the purchase is made.
        assertEquals(3, manager.getFontType())
        assertEquals("Pro", manager.getFontName())
        assertNotSame(system.clockFont.typeface, pro.clockFont.typeface)

        fontFile.parentFile!!.mkdirs()
        // The path is relative, so the test relies on running from the module's folder that holds
        // src.
        File("src/main/res/font/work_sans_medium.ttf").copyTo(fontFile)
        val custom = nextSet(manager.fontSet) { manager.setCustomFont(fontFile, Typeface.DEFAULT) }
        assertEquals(1, manager.getFontType())
        // The shown name comes from the file my_font.ttf.
        assertEquals("My font", manager.getFontName())
        // Hybrid mode (the default) takes the system bold face for the first slot.
        assertNotSame(custom.primary.typeface, custom.body.typeface)
    }

    @Test
    fun clockStyleScalesWithTheMainScaleOnlyWhenPaid() = runBlocking {
        // Main scale 2 with the LIGHT style: unpaid there is no clock font yet.
        prefs.edit().putFloat("dralalio.launcher.key.MAIN_FONT_SCALE", 2f).commit()
        manager.setClockStyle(ClockStyle.LIGHT)
        assertNull(manager.loadClockFont())
        purchase.update(AssistantState(true))
        // 2.2 follows from the main scale of 2 set above; with the DEFAULT style there is then no
        // clock font at all.
        assertEquals(2.2f, manager.loadClockFont()!!.scale, 1e-5f)
        manager.setClockStyle(ClockStyle.DEFAULT)
        assertNull(manager.loadClockFont())
    }

    @Test
    fun aMainScaleChangeRebuildsTheSetAndAnUnknownClockStyleIsIgnored() {
        val set = nextSet(manager.fontSet) {
            prefs.edit().putFloat("dralalio.launcher.key.MAIN_FONT_SCALE", 1.5f).commit()
        }
        // The body's scale follows the main scale, 1.5.
        assertEquals(1.5f, set.body.scale, 1e-5f)
        purchase.update(AssistantState(true))
        // 99 is not a clock style, so even a paid user gets no clock font from it.
        prefs.edit().putInt("dralalio.launcher.key.CLOCK_STYLE", 99).commit()
        assertNull(runBlocking { manager.loadClockFont() })
    }

    /**
     * A second manager on the same prefs and purchase state as the Koin one, so what it writes is
     * read back through prefs.
     */
    private fun remoteManager(url: String) = ClockFontManager(
        GlobalScope, context, prefs, RemoteFontRepository(context), FontDownloader(url), IntentQueryBase(),
        purchase, ThemeView(context), CustomFontProvider(prefs),
    )

    @Test
    fun remoteFontsComeFromTheFontServerBeforeAnyPreferenceIsWritten() = FontServerStub().use { server ->
        purchase.update(AssistantState(true))
        val remote = remoteManager(server.url)
        // A font the server lacks raises ServerConnectionException, and no remote font id is
        // written.
        assertThrows(ServerConnectionException::class.java) {
            runBlocking { remote.applyRemoteFont(RemoteFont("Missing", "Regular")) }
        }
        assertTrue(prefs.all.keys.none { it.endsWith("REMOTE_FONT_ID") })

        runBlocking { remote.applyRemoteFont(RemoteFont("Serif", "Bold")) }
        // The id is stored as family/style.
        assertEquals("Serif/Bold", prefs.getString("dralalio.launcher.key.CLOCK_REMOTE_FONT_ID", null))
        // The download is kept as fonts/remote/<family>-<style>.ttf.
        assertTrue(File(context.filesDir, "fonts/remote/Serif-Bold.ttf").exists())
        assertEquals(1f, runBlocking { remote.loadClockFont() }!!.scale, 1e-5f)
        // A bundled clock font clears the remote one, and the clock style shows again.
        remote.setClockRemoteFontId(null)
        assertNull(runBlocking { remote.loadClockFont() })

        // Makes the remote font the app font, giving type 4 and the family as its name.
        runBlocking { remote.setRemoteFont(RemoteFont("Serif", "Bold")) }
        assertEquals(4, remote.getFontType())
        assertEquals("Serif", remote.getFontName())
        server.close()
        // Once fetched, the font is taken from this device; one that cannot be had falls back to 3.
        assertNotSame(Typeface.DEFAULT, runBlocking { remote.loadRemoteFontSet() }!!.primary.typeface)
        prefs.edit().putString("dralalio.launcher.key.REMOTE_FONT_ID", "Gone/Regular").commit()
        // A remote id whose file was never fetched leaves a fresh manager at type 3, the server
        // being closed.
        assertEquals(3, remoteManager(server.url).getFontType())
    }
}
