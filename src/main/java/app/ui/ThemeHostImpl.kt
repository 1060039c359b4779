package app.ui

import java.util.concurrent.CopyOnWriteArrayList

/** Holds the theme caches, which are emptied together. */
class ThemeHostImpl : ThemeHost {
    val cacheRegistry = CacheRegistry()

    class CacheRegistry {
        // Copy-on-write, so clearAll iterates a snapshot even while caches are being registered.
        private val caches = CopyOnWriteArrayList<Clearable>()

        fun register(cache: Clearable) {
            caches.add(cache)
        }

        fun clearAll() = caches.forEach { it.clear() }
    }
}
