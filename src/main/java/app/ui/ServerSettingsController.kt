package app.ui

import android.content.Context

/** The server settings' controller, defined in Koin by CaseFunction; it is built with the parts that the definition resolves. */
class ServerSettingsController(
    context: Context,
    listOwner: ListOwner,
    assistantSettings: AssistantSettings,
    iconController: IconController,
    language: Language,
    themeStore: ThemeStore,
    localizer: Localizer,
    lazyPart: Lazy<Any?>,
    timeSource: TimeSource,
    accessibility: Accessibility,
    logging: Logging,
)
