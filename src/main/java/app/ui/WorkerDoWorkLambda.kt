/*
 * Holds a CoroutineWorker and exposes itself as a suspend function of a CoroutineScope returning
 * Unit.
 */
package app.ui

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

class WorkerDoWorkLambda(
    private val worker: CoroutineWorker
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw IllegalStateException("Not implemented")
    }
}
