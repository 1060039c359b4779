/*
 * Suspend block that refreshes the status repository and returns once that refresh returns.
 */
package app.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Refreshes a status repository. */
class RefreshStatusTask(private val repository: StatusRepository, completion: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.refresh()
}
