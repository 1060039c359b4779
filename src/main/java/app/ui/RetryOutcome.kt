package app.ui

/** The result of one settings load, or a RetryFailure, with the flag it ran with. */
data class RetryOutcome(val result: Any?, val flag: Boolean)
