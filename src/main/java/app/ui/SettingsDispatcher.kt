package app.ui

/** What a SettingsSource resolves its settings through. */
interface SettingsDispatcher
