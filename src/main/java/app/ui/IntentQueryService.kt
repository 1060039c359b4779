package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The home screen's content source: reloaded and told of palette changes by the theme manager; its
 * refresh redraws the items' icons. Also the bridge for activity results: a query starts its intent
 * from the home screen and waits for the result, waiting first for the home screen when it is not there.
 */
class IntentQueryService : IntentQueryBase(), WallpaperRegistry, IconController {
    /** Counts the reloads, so that the home screen can redraw after each one. */
    val version = MutableStateFlow(0)
    val events = MutableSharedFlow<WallpaperEvent>(extraBufferCapacity = 16)

    override fun refresh() {
        // Each refresh bumps the version, so collectors see a new value even when nothing else
        // changed.
        version.value++
    }

    fun reload(scope: CoroutineScope) {
        scope.launch { refresh() }
    }

    fun post(event: WallpaperEvent) {
        // Never suspends. With no collector the event is lost. With 16 undelivered events, this
        // one is dropped and false is returned.
        events.tryEmit(event)
    }

    /** A query waiting for the home screen. */
    val stateFlow = QueryState()
    private var host: Activity? = null
    private val pending = HashMap<Int, Continuation<ActivityResult?>>()

    suspend fun query(intent: Intent, requestCode: Int, options: Bundle?): ActivityResult? {
        // With no home screen attached, waits for attach before starting anything.
        if (host == null) stateUpdateCoroutine()
        return suspendCoroutine { continuation ->
            pending[requestCode] = continuation
            host!!.startActivityForResult(intent, requestCode, options)
        }
    }

    /** The home screen is there to start queries: a query that waited for it goes on. */
    fun attach(activity: Activity) {
        host = activity
        // Cleared before resuming, so the resumed query sees no waiting state.
        val waiting = stateFlow.value ?: return
        stateFlow.value = null
        stateFlow.finished.set(false)
        waiting.continuation.resume(Unit)
    }

    fun detach(activity: Activity) {
        // Only the attached activity clears the host, so a late detach of an old screen keeps the
        // new one.
        if (host === activity) host = null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with no waiting query is ignored; data may be null.
        pending.remove(requestCode)?.resume(ActivityResult(data, resultCode))
    }
}

/** The query waiting for the home screen, if any; finished while one waits. */
class QueryState {
    val finished = AtomicBoolean(false)
    var value: StateUpdate? = null
}

/** A waiting query's continuation, and what it waits for (0: the home screen). */
class StateUpdate(val continuation: Continuation<Unit>, val kind: Int)
