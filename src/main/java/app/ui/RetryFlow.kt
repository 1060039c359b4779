/*
 * Loads settings with the flag and wraps the result. Any failure except cancellation becomes a
 * RetryFailure, whose count comes from the fallback when flag is true and otherwise from retries.
 */
package app.ui

import kotlinx.coroutines.CancellationException

internal suspend fun retryFlow(
    source: SettingsRepository,
    retries: Int,
    flag: Boolean,
): RetryOutcome =
    try {
        RetryOutcome(source.load(flag), flag)
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (failure: Throwable) {
        RetryOutcome(
            flag = flag,
            result = RetryFailure(
                count = if (flag) source.fallback().count() else retries,
                throwable = failure,
            ),
        )
    }
