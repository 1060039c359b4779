package app.ui

/** Whether a ReadinessScope is ready, and waiting until it is. */
interface ReadyState {
    fun isReady(): Boolean

    /**
     * Suspends until ready; isReady answers the same question without waiting.
     */
    suspend fun awaitReady()
}
