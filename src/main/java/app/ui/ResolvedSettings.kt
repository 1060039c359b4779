package app.ui

/** Settings that a SettingsSource has resolved. */
interface ResolvedSettings
