package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the sync on the IO thread, stores the version that it returns and notifies
 *  each group of keys that is not empty with its numeric kind. */
suspend fun syncPreferences(repository: SyncRepository) {
    val settings = repository.settings
    // A new PrefSyncer is built from the repository's settings on each call, instead of using
    // repository.syncer.
    var syncer = PrefSyncer(repository, settings.context, settings.preferences, settings.store, settings.cache)
    // Only the sync runs on the IO dispatcher. The fields and notifications below run back on the
    // caller's context.
    val result = withContext(Dispatchers.IO) { syncer.sync() }

    // The version is stored before any notification is sent.
    repository.lastVersion = result.version
    // Notification order is fixed: removed (4), added (2), changed (1), moved (3). An empty group
    // sends nothing.
    if (result.removedKeys.isNotEmpty()) {
        // notify removes every key of type 4 whatever repository.remote holds for it, so removed
        // keys need no server value.
        repository.notify(4, SyncRepository.toItems(repository, result.removedKeys))
    }
    if (result.addedKeys.isNotEmpty()) {
        repository.notify(2, SyncRepository.toItems(repository, result.addedKeys))
    }
    if (result.changedKeys.isNotEmpty()) {
        repository.notify(1, SyncRepository.toItems(repository, result.changedKeys))
    }
    if (result.movedKeys.isNotEmpty()) {
        repository.notify(3, SyncRepository.toItems(repository, result.movedKeys))
    }
}
