package app.ui

/** Where a KeyHolder keeps its entries by key. */
interface KeyStore {
    /**
     * Drops the entry kept under key.
     */
    fun removeKey(key: String)
}
