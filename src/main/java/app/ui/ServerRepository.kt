package app.ui

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The theme and wallpaper store's server: [load] fetches the store's catalog from [url] (the setting theme_store_url). */
class ServerRepository(private val url: String) {
    /** The catalog as last loaded; null before the first load. */
    var catalog: String? = null

    suspend fun load() {
        catalog = withContext(Dispatchers.IO) { URL(url).readText() }
    }
}
