package app.ui

/** Listeners kept in the order they were added. */
class ListenerRegistry<T> {
    val items = ArrayList<T>()

    /** Hands each listener to [event]. */
    fun dispatch(event: (T) -> Unit) {
        // Adding or removing a listener during dispatch makes the iteration throw
        // ConcurrentModificationException.
        items.forEach(event)
    }
}
