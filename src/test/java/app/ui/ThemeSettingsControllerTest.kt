/*
 * Checks that applying theme settings through the controller writes each setting to shared
 * preferences. It also checks that the call sends a reload request to the launcher state, all
 * through the Koin graph set up under Robolectric.
 */
package app.ui

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeSettingsControllerTest {
    @Test
    fun applyingThemeSettingsStoresThemAndWaitsForTheHomeScreensReload() = runBlocking {
        val koin = GlobalContext.get()
        val controller = koin.get<ThemeSettingsController>()
        // Started undispatched so the collector is already waiting on reloadRequests before
        // applySettings sends anything.
        val reload = async(start = CoroutineStart.UNDISPATCHED) { koin.get<LauncherStateImpl>().reloadRequests.first() }
        val settings = ThemeSettings(0.25, LabelsMode.SHOW, TextColorMode.DARK, 90, null)
        val result = controller.applySettings(settings)
        assertEquals(Unit, result)
        assertTrue(reload.await())
        val preferences = koin.get<SharedPreferences>()
        // Labels mode SHOW is stored as a false hide-labels flag, and the 0.25 padding as a float.
        // The text colour mode and the 90 are stored as the ints checked below.
        assertFalse(preferences.getBoolean("dralalio.launcher.key.HIDE_DESKTOP_LABELS", true))
        assertEquals(0.25f, preferences.getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 0f))
        assertEquals(2, preferences.getInt("dralalio.launcher.key.DARK_TEXT_MODE", 0))
        assertEquals(3, preferences.getInt("dralalio.launcher.key.ICON_SHAPE", 0))
    }
}
