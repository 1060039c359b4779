/*
 * Pauses 1000 ms, then fetches through the coordinator's fetcher, whose cast to Fetcher throws
 * otherwise.
 */
package app.ui

import kotlinx.coroutines.delay

internal suspend fun waitThenFetch(coordinator: FetchCoordinator) {
    delay(1000)
    (coordinator.fetcher as Fetcher).fetch()
}
