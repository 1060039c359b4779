package app.ui

/** Observers in the order they registered. */
class ObserverRegistry<T> {
    val observers = ArrayList<T>()

    fun register(observer: T) {
        // Duplicates are allowed, and each registration is kept.
        observers.add(observer)
    }

    fun unregister(observer: T) {
        // Removes only the first matching registration.
        observers.remove(observer)
    }
}
