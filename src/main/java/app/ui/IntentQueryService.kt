package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The home screen's content source: reloaded and told of palette changes by the theme manager. */
class IntentQueryService : WallpaperRegistry {
    /** Counts the reloads, so that the home screen can redraw after each one. */
    val version = MutableStateFlow(0)
    val events = MutableSharedFlow<WallpaperEvent>(extraBufferCapacity = 16)

    fun refresh() {
        version.value++
    }

    fun reload(scope: CoroutineScope) {
        scope.launch { refresh() }
    }

    fun post(event: WallpaperEvent) {
        events.tryEmit(event)
    }
}
