package app.ui

import android.content.SharedPreferences
import common.ThemeView

/** The battery settings' controller, defined in Koin by CaseFunction; it is built with the parts that the definition resolves. */
class BatteryConfig(
    lifecycle: Lifecycle,
    appSettingsHolder: AppSettingsHolder,
    @JvmField val settings: SharedPreferences,
    listOwner: ListOwner,
    themeStore: ThemeStore,
    assistantSettings: AssistantSettings,
    localizer: Localizer,
    navigator: Navigator,
    theme: Theme,
    wallpaper: Wallpaper,
    widget: Widget,
    badge: Badge,
    calendarSettingsHolder: CalendarSettingsHolder,
    surveyMapper: SurveyMapper,
    fontProvider: FontProvider,
    intentQueryBase: IntentQueryBase,
    serverSettingsController: ServerSettingsController,
    sync: Sync,
    permissions: Permissions,
    tracker: Tracker,
    themeView: ThemeView,
    analytics: Analytics,
    feedback: Feedback,
)
