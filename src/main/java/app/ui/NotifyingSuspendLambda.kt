package app.ui

import app.ui.NkbUXQjLV4VjUwfRLrnj

/**
 * The receiver is not used; block runs directly in the caller's coroutine.
 */
suspend fun <T> notifyingSuspendLambda(receiver: NkbUXQjLV4VjUwfRLrnj, block: suspend () -> T): T = block()
