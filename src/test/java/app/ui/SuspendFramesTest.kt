/*
 * Checks ListLoader and Dispatcher, which both take suspending lambdas cast to their raw
 * continuation-passing form. Each lambda suspends at yield before it finishes, so both classes
 * must resume correctly through their frames to produce every result.
 */
package app.ui

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class SuspendFramesTest {

    @Suppress("UNCHECKED_CAST")
    private fun suspending(block: suspend () -> Any?) = block as (Continuation<Any?>) -> Any?

    @Test
    fun loadListsResumesThroughItsFrameAfterEachSuspension() {
        val loader = ListLoader(
            suspending { yield(); listOf(1) },
            suspending { yield(); listOf(2, 3) },
            suspending { yield(); emptyList<Int>() },
        )

        val lists = runBlocking { loader.loadLists() }

        // Results come back in the order the loaders were given, and the empty list is kept rather
        // than dropped.
        assertEquals(listOf(listOf(1), listOf(2, 3), emptyList<Int>()), lists)
    }

    @Test
    fun executeRunsEveryEntryInTurnResumingThroughItsFrame() {
        val ran = mutableListOf<Int>()
        fun entry(n: Int): DispatchEntry {
            val action: suspend (Context?) -> Unit = { yield(); ran += n }
            @Suppress("UNCHECKED_CAST")
            return DispatchEntry(action as (Context?, Continuation<Any?>) -> Any?)
        }

        runBlocking { Dispatcher(null, listOf(entry(1), entry(2), entry(3))).execute() }

        // Each entry suspends before it records its number, so the order 1, 2, 3 shows that every
        // entry finished before the next one started.
        assertEquals(listOf(1, 2, 3), ran)
    }
}
