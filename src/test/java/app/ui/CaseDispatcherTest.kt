/*
 * Drives CaseDispatcher, keyed by an int selector and a target, through the dialogs, sheets,
 * intents and database writes that each case is expected to produce, using a real HomeActivity
 * under Robolectric. Some tests call the dispatcher directly with a DialogBuilder or
 * BottomSheetBuilder and read the rendered text. Others reach the same behaviour by tapping rows
 * in the settings opened from the home screen. Several tests change shared Koin singletons, such
 * as FeatureFlags and SharedPreferences, before starting an activity. This matters because
 * HomeActivity reads them during setup.
 */
package app.ui

import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import common.AssistantState
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dralalio.launcher.notification.NotificationCategory
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.themes.ThemesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CaseDispatcherTest {
    /**
     * JUnit creates a new instance for each test, so every test starts with its own HomeActivity.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun iconPackConfirmationShowsTheShortcutPreviewWithOkAndCancel() {
        val preview = ColorDrawable(0xFF3366CC.toInt())
        // The dispatcher fills the builder passed to invoke, and show() renders the result, so the
        // dialog's views exist only after this line.
        val dialog = DialogBuilder(home).apply { CaseDispatcher(0, IconPack(home.packageName, home), preview).invoke(this) }.show()

        val texts = dialog.window!!.decorView.texts().map { it.text.toString() }
        // The filter keeps the view order, so the list checks that Cancel is placed before OK as
        // well as that both exist.
        assertEquals(listOf("Apply icon pack?", "Cancel", "OK"), texts.filter { it in listOf("Apply icon pack?", "OK", "Cancel") })
        // assertSame requires the very drawable instance passed in, not a copy.
        assertSame(preview, dialog.findViewById<ImageView>(R.id.shortcut_preview)!!.drawable)
    }

    @Test
    fun openUrlOpensThePageInTheBrowser() {
        // This case opens a link and needs no builder, so invoke gets null.
        CaseDispatcher(10, DialogBuilder(home), "https://help.app.example/article/1").invoke(null)

        val started = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://help.app.example/article/1", started.dataString)
    }

    @Test
    fun categoryNamesComeFromTheSetFlagsAndUnknownFlagsAddNone() {
        // 1, 2 and 8 give game, news and keyboard in flag order, and 8388608 adds nothing. 128 and
        // 256 both give photography, and the duplicate is kept.
        assertEquals(listOf("game", "news", "keyboard"), CategoryUtils().namesOf(1L or 2L or 8L or 8388608L))
        assertEquals(listOf("photography", "photography"), CategoryUtils().namesOf(128L or 256L))
    }

    @Test
    fun inviteSheetRewardsComeFromTheStoredTrialDaysAndTheLicence() {
        // Builds a fresh sheet for each call, so the flag and licence of one call cannot leak into
        // the next.
        fun texts(flags: FeatureFlags, licence: ProLicenseType?): List<String> {
            val sheet = BottomSheetBuilder(null, home, null)
            CaseDispatcher(3, InviteManager(home, flags, kotlinx.coroutines.MainScope()), licence).invoke(sheet)
            return sheet.show().window!!.decorView.texts().map { it.text.toString() }
        }
        // With no remote value and no licence, both rewards fall back to 50 days.
        val none = texts(FeatureFlags(), null)
        assertTrue(none.contains("Your friend gets 50 days of pro."))
        assertTrue(none.contains("You get 50 days of pro."))
        // A remote value of 7 days turns a yearly licence's reward into a seven-day extension,
        // while a lifetime licence gets its own string.
        val flags = FeatureFlags().apply { remoteValues["invite_reward_trial_days"] = 7 }
        assertTrue(texts(flags, ProLicenseType.YEARLY).contains("Your subscription runs 7 days longer."))
        assertTrue(texts(flags, ProLicenseType.LIFETIME).contains(home.getString(R.string.invite_dialog_inviter_reward_description_lifetime_subscription)))
    }

    @Test
    fun anOutdatedVersionIsAskedToUpdateAtTheStartUntilDontShowAgain() {
        // Long.MAX_VALUE as the latest version makes every installed build count as outdated on
        // every start.
        GlobalContext.get().get<FeatureFlags>().remoteValues["latest_version_code"] = Long.MAX_VALUE
        // Starts a new HomeActivity and returns the last still-showing outdated prompt, or null
        // when that start showed none.
        fun startPrompt(): AlertDialog? {
            Robolectric.buildActivity(HomeActivity::class.java).setup()
            return ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing &&
                it.findViewById<TextView>(android.R.id.message)?.text.toString() == "This version of the app is outdated. Update it to keep getting fixes." }
        }
        // After the neutral button is clicked, a later start must not show the prompt again.
        startPrompt()!!.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        assertNull(startPrompt())
    }

    @Test
    fun aNotificationsChannelIsStoredOnceAndItsNotificationsPointAtIt() {
        val lookup = NotificationLookup(NotificationDatabase(home))
        for (key in listOf("first", "second")) {
            val channel = ChannelRecord("updates", "Updates", null, null, 100L, true)
            val notification = NotificationWithChannel(NotificationRecord(1, key, NotificationCategory.OTHER, 0, 0), channel)
            // Each pass stores a notification with an equal but separate ChannelRecord, so the
            // channel must be found by content rather than by reference.
            DatabaseAccess.performBlocking(lookup.database, false, true, CaseDispatcher(12, lookup, notification))
        }
        // The join shows that both notifications refer to the one channel row, ordered by key.
        lookup.database.readableDatabase.rawQuery("SELECT n.key, c.name FROM notifications n JOIN channels c ON c.id = n.channel ORDER BY n.key", null).use {
            val rows = generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getString(1)}" else null }.toList()
            assertEquals(listOf("first Updates", "second Updates"), rows)
        }
        // A count of 1 shows the second insert reused the channel instead of adding another.
        lookup.database.readableDatabase.rawQuery("SELECT COUNT(*) FROM channels", null).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
    }

    @Test
    fun morningModeAsksToEnableTheAppsNotificationsWhileTheyAreOff() {
        // With the app's notifications off, choosing Morning mode must ask for them first instead
        // of opening the feature.
        shadowOf(home.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        home.tapFab().tapRow("Morning mode")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Morning mode", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button leads to the system's per-app notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun morningModeSheetsEnableButtonSwitchesItOn() {
        val holder = MorningModeHolder(GlobalContext.get().get())
        val sheet = BottomSheetBuilder(null, home, null)
        // The controller and the sheet share the same holder, so the click below is checked on the
        // object the sheet changes.
        CaseDispatcher(8, MorningModeController(holder), holder).invoke(sheet)
        val texts = sheet.show().window!!.decorView.texts()
        assertTrue(texts.any { it.text.toString() == "Morning mode" })

        texts.named("Enable").performClick()
        assertTrue(holder.enabled)
    }

    @Test
    fun iconAssistantSheetOfTheIconPackListShowsTheAutocorrectStateAndItsSwitchStoresTheSetting() {
        val koin = GlobalContext.get()
        val preferences = koin.get<SharedPreferences>()
        // Auto-apply is stored as off and the assistant as pro, which the sheet should render as
        // the disabled autocorrect line.
        preferences.edit().putBoolean("dralalio.launcher.key.ICON_ASSISTANT_AUTO_APPLY_ENABLED", false).apply()
        (koin.get<AssistantSettings>() as AppSettingsHolder).update(AssistantState(true))
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        themes.findViewById<android.view.View>(R.id.button_icon_packs)!!.performClick()
        // The icon pack list loads asynchronously, and the neutral button exists only on the
        // dialog shown once it is ready.
        awaitMain { themes.iconPackList != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick()
        // Runs the posted work that shows the assistant sheet before its views are read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val texts = ShadowDialog.getLatestDialog().window!!.decorView.texts()
        assertTrue(texts.any { it.text.toString() == "Autocorrect · disabled" })

        texts.named("Enable").performClick()
        // Enabling writes the assistant's enabled key, which differs from the auto-apply key set
        // above.
        assertTrue(preferences.getBoolean("dralalio.launcher.key.ICON_ASSISTANT_ENABLED", false))
    }

    @Test
    fun notificationsBrokenSheetOfTheSettingsOpensTheBatteryAndTheAppSettings() {
        home.tapFab().tapRow("Notifications not working?")
        val texts = ShadowDialog.getLatestDialog().window!!.decorView.texts()

        // A tile is clicked as a whole: its title sits two levels down.
        fun tile(title: String) = texts.named(title).parent.parent as android.view.View
        tile("Turn off battery optimization").performClick()
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(home).nextStartedActivity.action)
        tile("Allow autostart").performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).nextStartedActivity.action)
    }
}
