package app.ui

/** Listeners kept in the order they were added. */
class ListenerRegistry<T> {
    val items = ArrayList<T>()
}
