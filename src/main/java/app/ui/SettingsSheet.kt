package app.ui

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.UserManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.AssistantSettings
import dralalio.launcher.R
import dralalio.launcher.text.ClockFontManager
import dralalio.launcher.text.FontSettingsHolder
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import java.io.File

/** A settings row's action: what a tap on the row does. */
private fun rowAction(block: () -> Unit) = object : ButtonCallback {
    // Returns Unit, so the caller always gets a non-null result once block has run.
    override fun invoke(scope: Any?, view: Any?, continuation: Any?): Any {
        block()
        return Unit
    }
}

/** A settings row's handler that takes the sheet's scope, which holds its context, and the tapped row. */
private fun rowHandler(handler: Function2<Any?, Any?, Any?>) = object : ButtonCallback {
    // A null answer from handler becomes Unit, so this callback never returns null.
    override fun invoke(scope: Any?, view: Any?, continuation: Any?): Any = handler.invoke(scope, view) ?: Unit
}

/**
 * Shows the settings screen as a sheet over the home screen: rating the app and the blog, the buttons that turn the
 * calendar events off and give the clock its remote font, and each setting that is on or off, whose row opens its
 * sheet with the buttons that keep it or switch it ([PreferenceToggleAction]); morning mode's sheet is CaseDispatcher's. Its
 * last rows sort or revert the apps, rebuild the app list, pause the work profile, turn on home search, open the usage survey, the usage timeline, the battery optimisation settings
 * and the system's notification-dot setting, save the app's own APK to Downloads ([ApkDownloadTask]) and open the help dialog
 * ([HelpMenuAction]: feature requests, how-tos, Pro, bug reports, a mail to support); the help articles of
 * the integrated calculator and of digital wellbeing open from the rows after search and survey ([CaseFunction]).
 */
fun PreferencesScreen.show(home: HomeActivity): BottomSheetDialog {
    // Resolved once per show, so every row uses the same instances.
    val prefs: SharedPreferences = home.get()
    val calendar: CalendarSettingsHolder = home.get()
    val part: SettingsController = home.get()
    val sheet = BottomSheetBuilder(null, home, null)
    sheet.setTitle(home.getText(R.string.settings_title), null)
    // Rows appear in the order they are added below.
    fun row(title: Int, callback: ButtonCallback) = DialogHelpers.addTextItem(sheet, null, home.getText(title), null, callback, 0)
    // enabled is read only when the row is tapped, so the toggle always shows the current state.
    fun toggle(title: Int, target: Any, id: Int, enabled: () -> Boolean) = row(title, rowAction {
        val toggleSheet = BottomSheetBuilder(null, home, null)
        toggleSheet.setTitle(home.getText(title), null)
        toggleSheet.addEnableToggle(enabled(), null, PreferenceToggleAction(target, null, id))
        toggleSheet.show()
    })
    row(R.string.pref_rate, rowAction { PreferenceClickListener(this, 0).onPreferenceClick(PreferenceItem(home)) })
    row(R.string.pref_blog, rowAction { PreferenceClickListener(this, 1).onPreferenceClick(PreferenceItem(home)) })
    row(R.string.pref_calendar_events_off, PreferenceToggleAction(true, calendar, null, 0))
    row(R.string.pref_clock_remote_font, PreferenceToggleAction(true, calendar, null, 5))
    val weather = WeakRefHolder(prefs, calendar.scheduler, HandlerHolder(), Runnable { home.showWeatherTile() })
    toggle(R.string.pref_weather, weather, 7) { prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false) }
    toggle(R.string.pref_battery, home.get<BatteryConfig>(), 6) { prefs.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false) }
    // Shown as on only for icon type 2. Nothing stored reads as type 1, so the toggle shows off.
    toggle(R.string.pref_fab_icon, AppScope(home, prefs), 1) { prefs.getInt("dralalio.launcher.key.FAB_ICON_TYPE", 1) == 2 }
    toggle(R.string.pref_hybrid_font, FontSettingsHolder(home.get<ClockFontManager>()), 2) {
        // Hybrid mode counts as on when nothing is stored.
        prefs.getBoolean("dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE", true)
    }
    // A null value shows as off, just like false.
    toggle(R.string.pref_settings_enabled, part, 3) { part.enabledState.value == true }
    // The icon size that a theme stores, on a slider in steps of 5 percent.
    row(R.string.pref_icon_size, rowAction {
        val slider = SeekBarPreferenceWidget("dralalio.launcher.key.ICON_SIZE_PERCENTAGE").apply {
            // 50 to 150 in steps of 5 gives 21 values. 100 is used when nothing is stored.
            minimum = 50; maximum = 150; stepSize = 5; defaultValue = 100
            sharedPreferences = prefs
            valueFormatter = object : QuestionLoader { override fun invoke(value: Any?) = "$value%" }
        }
        // Loaded before binding, so the slider opens at the stored value.
        slider.loadValue()
        val sizeSheet = BottomSheetBuilder(null, home, null)
        sizeSheet.setTitle(home.getText(R.string.pref_icon_size), null)
        sizeSheet.addSheet(slider.layoutResource, object : SheetListener {
            override fun bind(content: View, scope: ContextScope) = slider.bind(PreferenceHolder(content))
        })
        sizeSheet.show()
    })
    val morningMode: MorningModeHolder = home.get()
    row(R.string.morning_mode, rowAction {
        // Morning mode sums the night's notifications up in a notification: while the app's are off, it asks for them (CaseDispatcher's case 11).
        if (!home.getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled()) {
            DialogBuilder(home).apply { CaseDispatcher(11, NotificationState(R.string.morning_mode), NotificationChannelHolder(null)).invoke(this) }.show()
            // Stops here, so the morning-mode sheet never opens while notifications are off.
            return@rowAction
        }
        BottomSheetBuilder(null, home, null).apply { CaseDispatcher(8, MorningModeController(morningMode), morningMode).invoke(this) }.show()
    })
    // The settings that keep the notification listener running: battery optimization and autostart (CaseDispatcher's case 24).
    row(R.string.pref_notifications_broken, rowAction {
        BottomSheetBuilder(null, home, null).apply { CaseDispatcher(24, BatteryState(), home).invoke(this) }.show()
    })
    row(R.string.pref_sort_apps, rowAction { home.orderApps(0) })
    // The revert row is offered only while a sort's backup exists (AppSortActions' case 1 needs it).
    if (home.appOrder.itemsBackup != null) row(R.string.pref_revert_apps, rowAction { home.orderApps(1) })
    // Rebuilding suspends, so it runs in the activity's lifecycle scope and is cancelled with it.
    row(R.string.pref_rebuild_apps, rowAction { home.lifecycleScope.launch { home.rebuildApps() } })
    // Fetched once and used both for the profile check and for every toggle.
    val users = home.getSystemService(UserManager::class.java)!!
    // Whether a work profile exists is checked once, when the sheet is built.
    if (ProfileSource(users).hasProfile()) row(R.string.pref_pause_work_profile, rowAction {
        val pauseSheet = BottomSheetBuilder(null, home, null)
        pauseSheet.setTitle(home.getText(R.string.pref_pause_work_profile), null)
        // Shown as paused if any profile is in quiet mode.
        pauseSheet.addEnableToggle(users.userProfiles.any { users.isQuietModeEnabled(it) }, null, object : ButtonCallback {
            override fun invoke(scope: Any?, view: Any?, continuation: Any?): Any {
                // The toggle's new state arrives as view, and only true pauses.
                home.setWorkProfilePaused(view == true)
                return Unit
            }
        })
        pauseSheet.show()
    })
    row(R.string.pref_home_search, rowAction { home.turnOnHomeSearch() })
    row(R.string.help_integrated_calculator, rowHandler(CaseFunction(2)))
    row(R.string.pref_usage_survey, rowAction {
        val survey = home.get<SurveyRepository> { parametersOf(home as Context) }
        // Taken again, the survey shows the stored answers picked and replaces them.
        val stored = UsageSurveyQuestions(home).any { survey.survey.findResponse(it.type, it.id) != null }
        home.lifecycleScope.launch { survey.buildResponses(stored, UsageSurveyQuestions) }
    })
    row(R.string.pref_usage_timeline, rowAction { home.lifecycleScope.launch { TimelineController(home).show() } })
    // Any case past 20 is the article on what the digital wellbeing initiative changes.
    row(R.string.help_digital_wellbeing_changes, rowHandler(CaseFunction(21)))
    row(R.string.help_digital_wellbeing_results, rowHandler(CaseFunction(20)))
    row(R.string.pref_power_settings, rowAction {
        SettingsLauncherCoroutine(if (FeatureFlags.batteryOptimization) 1 else 3, home, null).invoke(null, home.contentView, null)
    })
    row(R.string.pref_notification_dots, ActionContinuation(ReadinessScope().apply { channel = ChannelInfo(home); analytics = home.get() }, null, 8))
    // A font file picked with the system picker becomes the app font; without Pro the row says that custom fonts come with it.
    val pickFont = ActionContinuation(ScopeHolder(home.lifecycleScope, handler, home.get<ClockFontManager>()), null, 5)
    row(R.string.pref_custom_font, rowHandler { scope, view ->
        if (home.get<AssistantSettings>().settings().enabled) pickFont.invoke(scope, view, null) else (home.get<Hints>() as HintsImpl).show(view as View, 7)
    })
    row(R.string.pref_save_apk, rowAction {
        val download = AppScope(home, prefs, Download(home.getString(R.string.app_name)))
        // packageCodePath is the installed APK, the file that gets copied.
        home.lifecycleScope.launch { ApkDownloadTask(download, File(home.packageCodePath)).run() }
    })
    // Built once with the sheet and shared by every help button.
    val help = HelpDialogContext(home.get(), MailSender())
    row(R.string.pref_help, rowAction {
        val helpSheet = BottomSheetBuilder(null, home, null)
        helpSheet.setTitle(home.getText(R.string.pref_help), null)
        // Each label's list position is the index its HelpMenuAction gets, so reordering labels
        // changes what each button does.
        listOf(R.string.help_feature_requests, R.string.help_request_feature, R.string.help_how_tos, R.string.help_pro,
            R.string.help_bug_reports, R.string.help_report_bug, R.string.pref_contact_via_mail).forEachIndexed { index, label ->
            helpSheet.addSecondaryButton(home.getText(label), HelpMenuAction(help, null, index))
        }
        helpSheet.show()
    })
    // Shown only after every row is added; the shown dialog is returned.
    return sheet.show()
}
