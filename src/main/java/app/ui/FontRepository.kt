package app.ui

import android.content.Context
import dralalio.launcher.R
import dralalio.launcher.text.RemoteFont
import dralalio.launcher.themes.ThemeFont
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class FontRepository(
    private val scope: CoroutineScope,
    context: Context,
    private val provider: FontProvider,
    private val host: ThemeHost,
) : Clearable {

    private val loader = FontLoader(context, false)

    /** Per-font [Deferred]; concurrent readers await the same instance — no dup fetch. */
    private val fontCache = ConcurrentHashMap<RemoteFont, Deferred<FontResult>>()

    init {
        (host as ThemeHostImpl).cacheRegistry.register(this)
    }

    override fun clear() {
        // Wipe the per-font cache.
        fontCache.clear()
    }

    /**
     * Resolve a [ThemeFont] to a [FontResult].
     *
     * [bundled] picks the bundled Josefin Sans for [ThemeFont.Pro]. Remote fonts are loaded
     * once per [RemoteFont]; a failed load comes back as [FontFailed].
     */
    suspend fun loadFont(type: ThemeFont, bundled: Boolean): FontResult {
        return when (type) {
            is ThemeFont.Default -> {
                val family = if (bundled) loader.regular() else
                    loader.regular()
                FontLoaded(family, 2)
            }
            is ThemeFont.Pro -> {
                val family = if (bundled) FontResources.load(loader.context, R.font.josefin_sans_regular)
                else loader.proTypeface()
                FontLoaded(family, 3)
            }
            is ThemeFont.Remote -> {
                val font = type.font
                // Two callers can both miss the cache and each start a fetch; putIfAbsent keeps
                // the first stored Deferred, both await that one, and the other fetch's result is
                // never read.
                val deferred = fontCache[font]
                    ?: scope.async { provider.fetch(type) }
                        .let { d -> fontCache.putIfAbsent(font, d) ?: d }
                // await rethrows the fetch's exception, which is returned as FontFailed. The
                // failed Deferred stays cached, so later calls for that font get FontFailed again
                // until clear(). A cancellation is passed on, and a cancelled Deferred is dropped.
                try {
                    deferred.await()
                } catch (e: CancellationException) {
                    if (deferred.isCancelled) fontCache.remove(font, deferred)
                    throw e
                } catch (e: Throwable) {
                    FontFailed(e)
                }
            }
        }
    }
}
