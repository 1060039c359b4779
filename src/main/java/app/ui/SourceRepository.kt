package app.ui

/** Tells whether a key is accepted. */
interface SourceRepository {
    /**
     * Suspends, so call it from a coroutine; true means the key is accepted.
     */
    suspend fun isAccepted(key: String): Boolean
}
