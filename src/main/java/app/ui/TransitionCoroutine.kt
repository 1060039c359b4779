package app.ui

import kotlinx.coroutines.CoroutineScope

class TransitionCoroutine(
    private val receiver: UserScope,
    private val latest: UserRepository
) : Any() {

    suspend fun run(scope: CoroutineScope) {
        // Unlocked in finally so a failing or cancelled update still releases the lock.
        receiver.lock()
        try {
            runScoped {
                latest.update()
            }
        } finally {
            receiver.unlock(null)
        }
    }
}
