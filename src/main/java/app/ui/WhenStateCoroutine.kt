/*
 * Runs block in a new StateBuilder context that needs the caller's Job. The StateDisposer is
 * disposed whether block returns or throws.
 */
package app.ui

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun <T> StateScope.whenStateCoroutine(block: suspend StateBuilder.() -> T): T {
    val parentJob = coroutineContext[Job]?: throw IllegalStateException("when[State] methods should have a parent job")
    val scope = StateBuilder()
    val flowDisposer = StateDisposer(this, scope.valueFormatter, parentJob)
    try {
        return withContext(scope) { scope.block() }
    } finally {
        flowDisposer.dispose()
    }
}
