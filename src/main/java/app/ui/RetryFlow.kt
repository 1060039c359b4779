package app.ui

internal suspend fun retryFlow(
    source: SettingsRepository,
    retries: Int,
    flag: Boolean,
): RetryOutcome =
    try {
        RetryOutcome(source.load(flag), flag)
    } catch (failure: Throwable) {
        RetryOutcome(
            flag = flag,
            result = RetryFailure(
                count = if (flag) source.fallback().count() else retries,
                throwable = failure,
            ),
        )
    }
