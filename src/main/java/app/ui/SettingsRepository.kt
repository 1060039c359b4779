package app.ui

/** Loads the settings; fallback gives what to use when loading fails. */
interface SettingsRepository {
    suspend fun load(flag: Boolean): Any?

    fun fallback(): List<*>

    suspend fun awaitLoaded()
}
