package app.ui

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.savesystem.Database

/** The settings screen's controller, defined in Koin by CaseFunction; it is built with the parts that the definition resolves. */
class SettingsController(
    context: Context,
    appSettingsHolder: AppSettingsHolder,
    preferences: SharedPreferences,
    themeStore: ThemeStore,
    iconStore: IconStore,
    deviceInfo: DeviceInfo,
    dispatcher: Dispatcher,
    apiClient: ApiClient,
    logger: Logger,
    timeSource: TimeSource,
    network: Network,
    cache: Cache,
    analytics: Analytics,
    notifier: Notifier,
    database: Database,
    formatter: Formatter,
    parser: Parser,
    localizer: Localizer,
    haptics: Haptics,
    permissions: Permissions,
    sensor: Sensor,
    executor: Executor,
    lazyPart: Lazy<Any?>,
) {
    companion object
}
