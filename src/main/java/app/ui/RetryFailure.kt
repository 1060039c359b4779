package app.ui

/** A failed settings load: how many retries are left and why it failed. */
data class RetryFailure(val count: Int, val throwable: Throwable)
