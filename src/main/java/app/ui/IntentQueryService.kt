package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The home screen's content source: reloaded and told of palette changes by the theme manager; its refresh redraws the items' icons. */
class IntentQueryService : IntentQueryBase(), WallpaperRegistry, IconController {
    /** Counts the reloads, so that the home screen can redraw after each one. */
    val version = MutableStateFlow(0)
    val events = MutableSharedFlow<WallpaperEvent>(extraBufferCapacity = 16)

    override fun refresh() {
        version.value++
    }

    fun reload(scope: CoroutineScope) {
        scope.launch { refresh() }
    }

    fun post(event: WallpaperEvent) {
        events.tryEmit(event)
    }
}
