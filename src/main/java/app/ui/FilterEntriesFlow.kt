/*
 * Applies a set of module ids to the tracker's store. It then notifies each observer in a snapshot
 * of the repository with those of its keys that match the ids, ignoring case.
 */
package app.ui

import kotlin.concurrent.withLock

private suspend fun filterEntriesFlow(
    query: Array<String>,
    tracker: ChangeTracker,
) {
    val targetModuleIds = query.toSet()
    val store = tracker.store as ChangeStore
    store.apply(targetModuleIds)

    val repository = tracker.repository as ObserverMap
    // Copied under the lock, so the handlers run without holding it.
    val snapshot =
        repository.lock.withLock { repository.entries.values.toList() }

    for (entry in snapshot) {
        // Observers of this kind are left out of the notification.
        if (entry.target is IgnoredObserver) continue
        val entryKeys = entry.keysArray

        val matchedKeys =
            when {
                entryKeys.isEmpty() -> emptySet()

                entryKeys.size == 1 -> {
                    if (targetModuleIds.any { it.equals(entryKeys[0], ignoreCase = true) }) {
                        // With a single key, the entry's whole entryKeys set is passed on, not
                        // only the matched element.
                        entry.entryKeys
                    } else {
                        emptySet()
                    }
                }

                else ->
                    buildSet {
                        for (targetModuleId in targetModuleIds) {
                            for (entryKey in entryKeys) {
                                if (entryKey.equals(targetModuleId, ignoreCase = true)) {
                                    add(entryKey)
                                    // Stops at the first key equal to this id. For example, ids
                                    // {a, B} with keys [A, b] give {A, b}.
                                    break
                                }
                            }
                        }
                    }
            }

        // Entries with no match get no call.
        if (matchedKeys.isNotEmpty()) {
            entry.target.handle(matchedKeys)
        }
    }
}
