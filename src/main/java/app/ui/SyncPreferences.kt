package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Faz a sincronização na thread de IO, guarda a versão retornada e notifica
 *  cada grupo de chaves não vazio com o seu tipo numérico. */
suspend fun syncPreferences(repository: SyncRepository) {
    val settings = repository.settings
    var syncer = PrefSyncer(repository, settings.context, settings.preferences, settings.store, settings.cache)
    // Only the sync runs on the IO dispatcher. The fields and notifications below run back on the
    // caller's context.
    val result = withContext(Dispatchers.IO) { syncer.sync() }

    // The version is stored before any notification is sent.
    repository.lastVersion = result.version
    // Notification order is fixed: removed (4), added (2), changed (1), moved (3). An empty group
    // sends nothing.
    if (result.removedKeys.isNotEmpty()) {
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
