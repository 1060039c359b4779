/*
 * Suspends the caller, marks stateFlow finished and publishes its continuation inside a
 * StateUpdate.
 */
package app.ui

import kotlin.coroutines.suspendCoroutine

suspend fun IntentQueryService.stateUpdateCoroutine() = suspendCoroutine<Unit> { continuation ->
    stateFlow.finished.set(true)
    stateFlow.value = StateUpdate(continuation, 0)
}
