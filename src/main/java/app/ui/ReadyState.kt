package app.ui

/** Whether a Scope2 is ready, and waiting until it is. */
interface ReadyState {
    fun isReady(): Boolean

    suspend fun awaitReady()
}
