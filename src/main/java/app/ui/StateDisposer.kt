package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/** Pauses and resumes the queue as the lifecycle moves below or up to its state; cancels the job once it is destroyed. */
class StateDisposer(private val scope: StateScope, private val queue: StateQueue, private val parentJob: Job) :
    LifecycleEventObserver {

    init {
        // Already destroyed: cancel at once and never observe.
        if (scope.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            parentJob.cancel()
            dispose()
        } else {
            scope.lifecycle.addObserver(this)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The current state is used, not the event, so every event maps to pause, resume or
        // destroy.
        val state = source.lifecycle.currentState
        when {
            state == Lifecycle.State.DESTROYED -> {
                parentJob.cancel()
                dispose()
            }
            // With minState RESUMED, a state of STARTED is below it and holds work back.
            state < scope.minState -> queue.pause()
            else -> queue.resume()
        }
    }

    fun dispose() {
        scope.lifecycle.removeObserver(this)
        // After finish, new work runs at once instead of waiting.
        queue.finish()
    }
}
