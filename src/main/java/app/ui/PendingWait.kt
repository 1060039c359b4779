/*
 * Suspends on the pending result's waiter, ignoring any value it yields.
 */
package app.ui

internal suspend fun pendingWait(
    messagesResult: MessagesResult.Pending
) {
   messagesResult.waiter.await()
}
