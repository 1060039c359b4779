package app.ui

import kotlinx.coroutines.CoroutineScope

/** Holds a status and refreshes it in its own scope. */
interface StatusRepository : StatusSource {
    val scope: CoroutineScope

    /**
     * Refreshes the status; suspends, so it must be called from a coroutine.
     */
    suspend fun refresh()
}
