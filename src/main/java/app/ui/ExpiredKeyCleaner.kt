/*
 * Loads expired entries on the IO dispatcher, then removes each entry's key from the store.
 */
package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun KeyHolder.cleanExpiredKeys() {
    // withContext returns to the caller's dispatcher, so the removals below do not run on IO.
    val expiredEntries = withContext(Dispatchers.IO) { loadExpiredEntries() }

    expiredEntries.forEach { store.removeKey(it.entry.key) }
}
