package app.ui

/** Listeners of a change, in the order they were added. */
class ChangeListeners {
    /**
     * A plain ArrayList: adding order is kept, and it has no locking.
     */
    val listeners = ArrayList<Any>()
}
