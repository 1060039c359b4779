package app.ui

import android.content.SharedPreferences
import android.content.res.Resources
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IconPackManagerImpl(private val preferences: SharedPreferences) : IconPackManager, CoroutineScopeHolder {
    var iconPack: IconPack? = null
        private set
    private var loaded = CompletableDeferred<Resources?>()

    /** Uses [pack] from now on, storing its package when [save] is true. */
    fun setIconPack(pack: IconPack, save: Boolean) {
        iconPack = pack
        loaded = CompletableDeferred()
        if (save) {
            preferences.edit().putString("dralalio.launcher.key.ICON_PACK", pack.packageName).apply()
        }
    }

    /** Suspends until the pack's resources are loaded; a pack that can't be loaded falls back to the system icons. */
    suspend fun awaitLoaded(): Resources? {
        if (!loaded.isCompleted) {
            val resources = withContext(Dispatchers.IO) { runCatching { iconPack?.loadResources() }.getOrNull() }
            loaded.complete(resources)
        }
        return loaded.await()
    }

    override suspend fun currentConfig(): IconPack? = iconPack?.takeIf { awaitLoaded() != null }
}
