/*
 * Holds the mutex while the repository updates, so runs that share that mutex update one at a
 * time.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

class TransitionCoroutine(
    private val receiver: Mutex,
    private val latest: UserRepository
) : Any() {

    suspend fun run(scope: CoroutineScope) {
        receiver.lock()
        try {
            coroutineScope {
                latest.update()
            }
        } finally {
            // Unlocking in finally releases the lock even when the update throws or is cancelled.
            receiver.unlock(null)
        }
    }
}
