/*
 * Waits out the given duration, then cancels the passed scope along with its child coroutines.
 */
package app.ui

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

internal suspend fun delayThenCancel(duration: Duration, scope: CoroutineScope) {
    delay(duration)
    scope.cancel()
}
