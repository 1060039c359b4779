package app.ui

/** Where settings come from: resolves them through a dispatcher, with options. */
interface SettingsSource {
    /**
     * Resolves this source's settings through the given dispatcher and options.
     */
    fun resolve(dispatcher: SettingsDispatcher, options: UnitOptions): ResolvedSettings
}
