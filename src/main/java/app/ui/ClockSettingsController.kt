package app.ui

import android.content.SharedPreferences

/** The clock settings' controller, defined in Koin by CaseFunction; it is built with the parts that the definition resolves. */
class ClockSettingsController(
    themeStore: ThemeStore,
    preferences: SharedPreferences,
    permissions: Permissions,
    appSettingsHolder: AppSettingsHolder,
    backup: Backup,
    assistantSettings: AssistantSettings,
    localizer: Localizer,
    windows: Windows,
    network: Network,
    options: Options,
)
