package app.ui

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The program's servers: [load] fetches the theme and wallpaper store's catalog from [url] (the setting
 * theme_store_url); [sync] syncs the account's settings ([syncRepository]) with the program's server.
 */
class ServerRepository(private val url: String, private val syncRepository: SyncRepository? = null) {
    /** The catalog as last loaded; null before the first load. */
    var catalog: String? = null

    suspend fun load() {
        // The whole catalog is read into memory on the IO dispatcher. A failed read leaves the
        // previous catalog unchanged.
        catalog = withContext(Dispatchers.IO) { URL(url).readText() }
    }

    /** Only a signed-in account syncs. */
    fun canSync() = syncRepository != null && syncRepository.settings.cache.load() != null

    /**
     * Throws without a SyncRepository, so callers check canSync first.
     */
    suspend fun sync() = syncCoroutine(syncRepository!!)

    /** Every fetch of the account from the server: its settings' sync. */
    suspend fun fetchAll() {
        coroutineScope { ServerSyncAction(this@ServerRepository).invoke(this) }
    }
}
