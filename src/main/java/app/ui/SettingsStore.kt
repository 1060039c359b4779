package app.ui

/** The program's stored settings. */
interface SettingsStore {
    /**
     * The return type allows null, so callers must handle a missing list.
     */
    fun getStringList(key: String): List<String>?
}
