package app.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Runs work on the main thread, held back while its queue is paused. */
class StateBuilder : CoroutineDispatcher() {
    @JvmField
    val valueFormatter = StateQueue()

    /**
     * All work goes through the queue, so it waits while the queue is paused.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = valueFormatter.dispatch(context, block)
}

/** The work of a StateBuilder: paused work waits until the queue resumes or is finished. */
class StateQueue {
    private val waiting = ArrayDeque<Runnable>()
    /**
     * Starts paused: nothing runs until the first resume.
     */
    private var paused = true
    private var finished = false

    fun dispatch(context: CoroutineContext, block: Runnable) {
        Dispatchers.Main.immediate.dispatch(context, Runnable {
            // The pause check happens on the main thread when the block comes due, not at
            // dispatch.
            if (paused && !finished) waiting.addLast(block) else block.run()
        })
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        // Paused is checked before each block, so a block that pauses the queue stops the
        // draining; order is first in, first out.
        while (!paused && waiting.isNotEmpty()) waiting.removeFirst().run()
    }

    /** Lets the held work run, so that a cancelled block can end. */
    fun finish() {
        finished = true
        resume()
    }
}
