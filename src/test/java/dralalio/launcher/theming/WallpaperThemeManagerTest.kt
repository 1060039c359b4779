/*
 * Drives WallpaperThemeManager, taken from Koin, to check three things: how wallpaper colours set
 * the theme, night mode and dark text; how the stored dark-text mode is applied; and how a
 * wallpaper is written to the home screen, the lock screen or both. The recording listener appends
 * one string per callback to told, so a test can assert which notifications fired and in what
 * order. Suspend calls run inside runBlocking, so they finish before the assertions.
 */
package dralalio.launcher.theming

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.graphics.Color
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.ui.DialogHelpers
import app.ui.DrawableWallpaper
import app.ui.FileWallpaper
import app.ui.IntentQueryService
import app.ui.ThemeFactory
import app.ui.ThemeListener
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperThemeManagerTest {
    /**
     * Resolved while the test instance is built, so a Koin context must already be running by
     * then.
     */
    private val manager: WallpaperThemeManager = get(WallpaperThemeManager::class.java)
    private val told = mutableListOf<String>()
    private val listener = object : ThemeListener {
        // Records isNewWallpaper and ignores the id.
        override fun onWallpaperChanged(id: Int, isNewWallpaper: Boolean) { told += "wallpaper $isNewWallpaper" }
        override fun onThemeChanged() { told += "theme" }
        override fun onDarkTextChanged() { told += "darkText" }
    }

    private fun picture(color: Int) =
        BitmapDrawable(null, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })

    /**
     * Only the primary colour is set; secondary and tertiary are null, and hints is the
     * WallpaperColors hint bitmask.
     */
    private fun colors(color: Int, hints: Int) = WallpaperColors(Color.valueOf(color), null, null, hints)

    @Test
    fun themeFollowsTheWallpaperColours() {
        manager.listeners.items.add(listener)
        // commit() writes synchronously, so the stored mode value 3 is in place before the colours
        // are applied.
        manager.preferences.edit().putInt("dralalio.launcher.key.DARK_BACKGROUND_MODE", 3).commit()
        val hints = WallpaperColors.HINT_SUPPORTS_DARK_TEXT or WallpaperColors.HINT_SUPPORTS_DARK_THEME
        // A red primary with both hints, passed with the first argument true, yields
        // onWallpaperChanged with isNewWallpaper true, then the theme and dark-text changes, in
        // that order.
        runBlocking { manager.applyWallpaperColors(true, false, colors(0xFFD32F2F.toInt(), hints)) }

        assertEquals(listOf("wallpaper true", "theme", "darkText"), told)
        assertEquals(2, manager.themePalette.flags) // red
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_DarkText, (DialogHelpers.resolveTheme(manager) as ThemeFactory).styleRes)
        // Changed directly on the state object; the next getThemeStyleRes call picks the Black
        // variant of the dark-text style.
        manager.themeState.value.useBlackAsDarkTheme = true
        assertEquals(R.style.BaseHomeTheme_Extras_Colors_DarkText_Black, manager.getThemeStyleRes())

        // The same colours again change nothing; a light wallpaper turns night mode and dark text off.
        told.clear()
        runBlocking { manager.applyWallpaperColors(false, false, colors(0xFFD32F2F.toInt(), hints)) }
        assertEquals(emptyList<String>(), told)
        // Blue with hints 0 fires the theme and dark-text callbacks, and no wallpaper callback is
        // heard.
        runBlocking { manager.applyWallpaperColors(false, false, colors(0xFF1E88E5.toInt(), 0)) }
        assertEquals(listOf("theme", "darkText"), told)
        assertFalse(manager.darkText)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun darkTextModeIsKeptAndReloadsTheHome() {
        val home: IntentQueryService = get(IntentQueryService::class.java)
        manager.listeners.items.add(listener)
        // With the stored mode 2, the refresh below turns dark text on and notifies listeners
        // once.
        manager.preferences.edit().putInt("dralalio.launcher.key.DARK_TEXT_MODE", 2).commit()
        manager.refreshDarkTextMode(false)
        // Runs whatever the refresh posted to the main looper before the assertions read its
        // effects.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(manager.darkText)
        assertEquals(listOf("darkText"), told)
        assertEquals(1, home.version.value)

        // Mode 5 is not a handled case: refreshDarkTextMode throws SwitchCaseException at once,
        // and its message ends with the offending value.
        manager.preferences.edit().putInt("dralalio.launcher.key.DARK_TEXT_MODE", 5).commit()
        val error = assertThrows(SwitchCaseException::class.java) { manager.refreshDarkTextMode(false) }
        assertTrue(error.message!!.endsWith("5"))
    }

    @Test
    fun setsTheWallpaperForHomeLockOrBoth() {
        val wallpapers = manager.wallpaperManager
        // Filled with the bytes DrawableWallpaper streams for a red picture, so the file can be
        // set as a FileWallpaper.
        val file = File.createTempFile("wallpaper", ".png").apply {
            outputStream().use { DrawableWallpaper(picture(Color.RED)).openStream().copyTo(it) }
        }
        runBlocking { manager.setWallpaper(FileWallpaper(file), WallpaperManager.FLAG_LOCK) }
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK))
        // The manager keeps a copy in wallpapersDir, named after the id that WallpaperManager
        // assigned and equal byte for byte to the source file.
        val lockId = wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK)
        assertTrue(File(manager.wallpapersDir, lockId.toString()).readBytes().contentEquals(file.readBytes()))

        // A null target sets only the home wallpaper: a copy appears under the new system id, and
        // the lock id stays as before.
        runBlocking { manager.setWallpaper(DrawableWallpaper(picture(Color.BLUE)), null) }
        val homeId = wallpapers.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
        assertTrue(File(manager.wallpapersDir, homeId.toString()).exists())
        assertEquals(lockId, wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK))

        // Both flags together give each target a new wallpaper id.
        runBlocking { manager.setWallpaper(FileWallpaper(file), WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK) }
        assertTrue(wallpapers.getWallpaperId(WallpaperManager.FLAG_LOCK) != lockId)
        assertTrue(wallpapers.getWallpaperId(WallpaperManager.FLAG_SYSTEM) != homeId)
    }
}
