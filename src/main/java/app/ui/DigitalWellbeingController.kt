package app.ui

import android.content.res.Resources

/** The digital wellbeing settings' controller, defined in Koin by CaseFunction; it is built with the parts that the definition resolves. */
class DigitalWellbeingController(
    lazyPart: Lazy<Any?>,
    launcherStateImpl: LauncherStateImpl,
    coroutineScopeHolder: CoroutineScopeHolder,
    resources: Resources,
    ringtone: Ringtone,
    layout: Layout,
    sound: Sound,
    themeStore: ThemeStore,
    assistantSettings: AssistantSettings,
    localizer: Localizer,
    alarm: Alarm,
    appSettingsHolder: AppSettingsHolder,
    timeSource: TimeSource,
    configSource: ConfigSource,
)
