package app.ui

/** A cache that can be emptied. */
interface Clearable {
    /**
     * Empties the cache; what is dropped is up to each implementation.
     */
    fun clear()
}
