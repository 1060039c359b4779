package app.ui

/** The theme in use: its id is stored, and listeners are told when it changes. */
class CurrentTheme(val store: PreferenceStore) : Theme {
    /** True while a theme is being applied. */
    var applying = false
    val listeners = ArrayList<(Boolean) -> Unit>()

    fun notifyChanged(fromRestore: Boolean) {
        // Listeners run in the order they were added, on the calling thread.
        listeners.forEach { it(fromRestore) }
    }
}
