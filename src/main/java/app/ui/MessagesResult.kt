package app.ui

import kotlinx.coroutines.Deferred

/** The state of a messages request; a pending one carries the waiter that completes it. */
sealed class MessagesResult {
    /**
     * Star-projected, so the waiter's result type is not fixed here.
     */
    class Pending(val waiter: Deferred<*>) : MessagesResult()
}
