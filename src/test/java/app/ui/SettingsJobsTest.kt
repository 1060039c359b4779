/*
 * Runs settings work on a fully set-up home screen. It picks a custom font through the system
 * picker, with and without the assistant state enabled, and accepts updated terms. It opens
 * battery or maker power settings through SettingsLauncherCoroutine and saves the launcher's
 * system state. Shared objects come from Koin's global context, and the main looper is idled after
 * the steps that post work.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import common.AssistantSettings
import common.AssistantState
import dralalio.launcher.text.ClockFontManager
import dralalio.launcher.ui.HomeActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val prefs = GlobalContext.get().get<SharedPreferences>()

    @Test
    fun aFontFilePickedWithTheSystemPickerBecomesTheAppFont() {
        val fonts = GlobalContext.get().get<ClockFontManager>()
        // An enabled AssistantState lets the Custom font row start the picker; the next test
        // leaves it off and gets the Pro notice instead.
        GlobalContext.get().get<AssistantSettings>().update(AssistantState(true))
        home.tapFab().tapRow("Custom font")
        shadowOf(home.mainLooper).idle()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals(5404, request.requestCode)

        val picked = Uri.parse("content://picker.example/document/Picked.ttf")
        // The shadow resolver serves a real font file from the source tree for the picked URI, so
        // the copy into the app's files has bytes to read.
        shadowOf(home.contentResolver).registerInputStream(picked, File("src/main/res/font/work_sans_medium.ttf").inputStream())
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(home.mainLooper).idle()
        // The stored name matches the URI's last segment, and the file lands under filesDir/fonts.
        assertEquals("Picked.ttf", fonts.prefs.getString("dralalio.launcher.key.CUSTOM_FONT_FILE_NAME", null))
        assertEquals(1, fonts.getFontType())
        assertTrue(File(home.filesDir, "fonts/Picked.ttf").exists())
    }

    @Test
    fun withoutProTheCustomFontRowSaysThatCustomFontsComeWithProAndPicksNothing() {
        val settings = home.tapFab()
        settings.tapRow("Custom font")
        shadowOf(home.mainLooper).idle()
        assertNull(shadowOf(home).nextStartedActivityForResult)
        assertTrue(settings.window!!.decorView.texts().any { it.text.toString() == "Custom fonts come with Pro" })
    }

    @Test
    fun acceptingTheUpdatedTermsStoresTheirVersion() {
        // The listener notes every value the preference reports, so the one-entry list at the end
        // shows that a single change was reported.
        val terms = PreferenceValue(prefs, FlowLauncher.TERMS_ACCEPTED_VERSION_KEY, null, 4)
        val seen = ArrayList<Any?>()
        terms.addListener { seen.add(it) }
        assertNull(terms.value)

        // Running the migration shows the terms dialog; its positive button accepts, and idling
        // then lets the store and the listener run.
        TermsMigrationAction(FlowHost(home, GlobalContext.get().get())).run()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(home.mainLooper).idle()
        assertEquals(FlowLauncher.TERMS_VERSION, terms.value)
        assertEquals(listOf<Any?>(FlowLauncher.TERMS_VERSION), seen)
    }

    @Test
    fun opensTheBatteryOptimizationOrTheMakersPowerSettings() {
        // The first argument picks the target: 1 opens the battery optimisation list, 0 starts
        // nothing here, and 3 opens a maker's own battery screen once Build names that maker.
        SettingsLauncherCoroutine(1, home, null).invoke(null, home.contentView, null)
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(home).nextStartedActivity.action)

        SettingsLauncherCoroutine(0, home, null).invoke(null, home.contentView, null)
        assertNull(shadowOf(home).nextStartedActivity)
        ShadowBuild.setManufacturer("samsung")
        SettingsLauncherCoroutine(3, home, null).invoke(null, home.contentView, null)
        assertEquals(ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
            shadowOf(home).nextStartedActivity.component)
    }

    @Test
    fun savingTheSystemStateClearsTheCopyInUseAndStoresTheNewOne() {
        val repository = GlobalContext.get().get<LauncherStateRepository>()
        repository.stateStore.value = LauncherSystemState("old")
        // saveSystemState suspends, so runBlocking waits for it before the checks.
        runBlocking { repository.saveSystemState("new") }
        assertNull(repository.stateStore.value.state)
        assertEquals("new", prefs.getString("dralalio.launcher.key.SYSTEM_STATE", null))
    }
}
