/*
 * Holds helpers that tap through the home screen's settings UI, and tests for the settings
 * toggles. Some tests run PreferenceToggleAction directly on a holder with a numeric id and check
 * the preference it writes. Others tap the floating button, a settings row and the Enable or
 * Disable button of the sheet it opens, then check the home list, the header and the stored
 * values.
 */
package app.ui

import android.app.Dialog
import android.content.SharedPreferences
import android.os.BatteryManager
import android.view.MotionEvent
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.text.ClockFontManager
import dralalio.launcher.text.FontSettingsHolder
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Taps the home screen's floating button, which opens the settings screen, and gives the screen back. */
fun HomeActivity.tapFab(): Dialog {
    // A down and then an up at the same point 10 ms later make a tap, so the button's click runs
    // and the settings dialog it opens becomes the latest dialog.
    fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    fab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    return ShadowDialog.getLatestDialog()
}

/** Taps the settings screen's row titled [text]. */
fun Dialog.tapRow(text: String) = (window!!.decorView.texts().named(text).parent.parent as View).performClick()

@RunWith(RobolectricTestRunner::class)
class SettingsTogglesTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val prefs = GlobalContext.get().get<SharedPreferences>()
    // Scope over the home screen and its content view, used by every toggle call that goes through
    // toggle.
    private val scope = ContextScope(home, home.contentView, null)

    // Runs the PreferenceToggleAction for id on target, with on as the value, in the shared scope.
    private fun toggle(target: Any, id: Int, on: Any) = PreferenceToggleAction(target, null, id).invoke(scope, on, null)

    @Test
    fun theMorningModeSheetsDisableButtonSwitchesItOff() {
        val morningMode = MorningModeHolder(prefs).apply { enabled = true }
        val sheet = BottomSheetBuilder(null, home, null)
        // The toggle is added as on, so the sheet's button reads Disable.
        sheet.addEnableToggle(true, null, PreferenceToggleAction(morningMode, null, 4))
        sheet.show().window!!.decorView.texts().named("Disable").performClick()
        assertFalse(morningMode.enabled)
    }

    @Test
    fun eachToggleWritesItsPreference() {
        toggle(AppScope(home, prefs), 1, true)
        // Icon type 2 is what the header test later sees as the type-2 drawable.
        assertEquals(2, prefs.getInt("dralalio.launcher.key.FAB_ICON_TYPE", 0))
        toggle(FontSettingsHolder(GlobalContext.get().get<ClockFontManager>()), 2, true)
        assertTrue(prefs.getBoolean("dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE", false))
        toggle(BatteryConfig(prefs), 6, true)
        assertTrue(prefs.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false))

        val scheduler = EventScheduler()
        val calendar = CalendarSettingsHolder(prefs, scheduler)
        // This form takes true first. The calendar switch then writes false and the scheduler
        // counts one refresh, while the same form with 5 turns the remote font flag on.
        PreferenceToggleAction(true, calendar, null, 0).invoke(scope, home.contentView, null)
        assertFalse(prefs.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true))
        assertEquals(1L, scheduler.refreshed)
        PreferenceToggleAction(true, calendar, null, 5).invoke(scope, home.contentView, null)
        assertTrue(prefs.getBoolean("dralalio.launcher.key.CLOCK_USE_REMOTE_FONT", false))
    }

    @Test
    fun switchingWeatherOnRefreshesItAndMovesPastTheNextEntry() {
        val last = WeatherInfo()
        // shown links to a middle entry whose next is last; after the toggle shown.current is
        // last, two entries along the chain.
        val shown = WeatherInfo().apply { next = WeatherInfo().apply { next = last } }
        val handler = HandlerHolder().apply { weather = shown }
        var refreshed = false
        val scheduler = EventScheduler()
        toggle(WeakRefHolder(prefs, scheduler, handler, Runnable { refreshed = true }), 7, true)
        shadowOf(home.mainLooper).idle()
        assertTrue(prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false))
        assertEquals(1024L, scheduler.refreshed)
        assertTrue(refreshed)
        assertSame(last, shown.current)
    }

    @Test
    fun aSettingsPartIsSwitchedOnAndQueuedToggleSwitchesItBack() {
        // Toggling on sets enabledState to true; invokeOnService queues the flip back, which lands
        // once the looper runs.
        val controller = SettingsController(prefs, "dralalio.launcher.key.PART_ENABLED", HandlerHolder())
        toggle(controller, 3, true)
        assertEquals(true, controller.enabledState.value)
        runBlocking { controller.invokeOnService() }
        shadowOf(home.mainLooper).idle()
        assertEquals(false, controller.enabledState.value)
    }

    @Test
    fun theSettingsScreensRowsOpenEachSettingsSheetWhoseButtonsSwitchIt() {
        fun Dialog.tap(text: String) = window!!.decorView.texts().named(text).performClick()
        // One hour after the start of today, so the saved forecast's only day counts as today.
        val today = java.util.Calendar.getInstance().apply { CalendarUtils.startOfDay(this) }.timeInMillis + 3600_000
        GlobalContext.get().get<WeatherPreferences>().save(WeatherData.parse(
            """{"latitude": 45.7, "longitude": 4.8, "units": "metric", "daily": [{"date": $today, "condition": 2, "low": 2.5, "high": 8.2}]}"""), true)
        fun weather() = home.listAdapter.items.filterIsInstance<WeatherDayTile>().single().summary.toString()
        // The saved forecast shows nothing until the setting is on; once enabled, the low of 2.5
        // and high of 8.2 show rounded as 3 and 8.
        assertEquals("", weather())
        val settings = home.tapFab()
        settings.tapRow("Weather")
        ShadowDialog.getLatestDialog().tap("Enable")
        // Idling lets the work posted by the enable run before the preference and summary are
        // read.
        shadowOf(home.mainLooper).idle()
        assertTrue(prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false))
        assertEquals(1024L, GlobalContext.get().get<CalendarSettingsHolder>().scheduler.refreshed)
        assertEquals("3 – 8 °C", weather())
        settings.tapRow("Weather")
        ShadowDialog.getLatestDialog().tap("Disable")
        assertFalse(prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", true))
        assertEquals("", weather())

        settings.tapRow("Turn off calendar events")
        assertFalse(prefs.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", true))
        settings.tapRow(home.getString(dralalio.launcher.R.string.morning_mode))
        ShadowDialog.getLatestDialog().tap("Enable")
        assertTrue(GlobalContext.get().get<MorningModeHolder>().enabled)
        // Stored, morning mode stays on for the holder of the next start.
        assertTrue(MorningModeHolder(prefs).isEnabled())
    }

    @Test
    fun theHeaderShowsTheBatteryAndTheButtonTheIconTypeThatTheirRowsSwitchOn() {
        fun Dialog.tap(text: String) = window!!.decorView.texts().named(text).performClick()
        // The shadow battery reports 57, which the header's date line ends with, after two spaces,
        // once battery is enabled.
        shadowOf(home.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        fun date() = (home.listView.findViewHolderForAdapterPosition(0) as CalendarClockViewHolder).dateView.text.toString()
        assertFalse(date().endsWith("%"))
        val settings = home.tapFab()
        settings.tapRow("Battery")
        ShadowDialog.getLatestDialog().tap("Enable")
        shadowOf(home.mainLooper).idle()
        assertTrue(date().endsWith("  57%"))

        // createdFromResId names the resource behind the button's current drawable.
        assertEquals(R.drawable.ic_ip_app_dralalio_launcher, shadowOf(home.fab.drawable).createdFromResId)
        settings.tapRow("Floating button icon")
        ShadowDialog.getLatestDialog().tap("Enable")
        assertEquals(R.drawable.ic_fab_icon_type_2, shadowOf(home.fab.drawable).createdFromResId)
        // A new home screen shows the same icon, so the choice was stored and not only applied to
        // the first one.
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(R.drawable.ic_fab_icon_type_2, shadowOf(again.fab.drawable).createdFromResId)
    }

    @Test
    fun theBatteryOptimisationRowOpensItsSystemSettings() {
        home.tapFab().tapRow("Battery optimisation")
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(home).nextStartedActivity.action)
    }

    // The terms dialog is the first one shown when the home screen starts; its positive button
    // stores TERMS_VERSION.
    @Test
    fun theHomeScreensStartAsksToAcceptTheUpdatedTerms() {
        (ShadowDialog.getShownDialogs().first() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(home.mainLooper).idle()
        assertEquals(FlowLauncher.TERMS_VERSION, prefs.getInt(FlowLauncher.TERMS_ACCEPTED_VERSION_KEY, 0))
    }
}
