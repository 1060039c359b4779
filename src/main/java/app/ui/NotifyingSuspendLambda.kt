/*
 * Runs the suspending block in the caller's context and returns its result.
 */
package app.ui

import app.ui.NotifyingLambdaReceiver

suspend fun <T> notifyingSuspendLambda(receiver: NotifyingLambdaReceiver, block: suspend () -> T): T = block()
