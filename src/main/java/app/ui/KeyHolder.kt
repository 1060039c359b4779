package app.ui

/** A cache's key store, and the loading of the entries whose time is up. */
abstract class KeyHolder(@JvmField val store: KeyStore) {
    /**
     * Subclasses list the entries whose time is up; the store removes them by key.
     */
    abstract fun loadExpiredEntries(): List<EntrySnapshot>
}
