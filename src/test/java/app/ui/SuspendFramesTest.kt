package app.ui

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

        assertEquals(listOf(listOf(1), listOf(2, 3), emptyList<Int>()), lists)
    }
}
