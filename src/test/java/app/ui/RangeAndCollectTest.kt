/*
 * Calls two coroutine pieces by hand. RangeStateContinuation, invoked as a suspend lambda, hands
 * back two Deferred jobs over a time range. Timeouts.collect gets the raw continuation from
 * suspendCoroutineUninterceptedOrReturn, so it may suspend and later resume through it, or return
 * its count at once.
 */
package app.ui

import java.util.Calendar
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class RangeAndCollectTest {

    @Test
    fun rangeStateStartsTheDayOfYearAndDayOfMonthJobsOverOneRange() {
        // Noon on a leap year's next-to-last day, spanning two days, covers three calendar days:
        // days of year 365, 366, 1 and days of month 30, 31, 1.
        val start = Calendar.getInstance().apply { set(2024, Calendar.DECEMBER, 30, 12, 0) }.timeInMillis
        val end = start + 2 * 24 * 60 * 60 * 1000L
        @Suppress("UNCHECKED_CAST")
        val pair = runBlocking {
            val block = RangeStateContinuation(DispatcherOwner(DispatcherHolder(this)), start, end, null)
            val jobs = (block as suspend (Any?) -> Any?).invoke(this) as Pair<Deferred<Any?>, Deferred<Any?>>
            jobs.first.await() to jobs.second.await()
        }

        assertEquals(listOf(365, 366, 1) to listOf(30, 31, 1), pair)
    }

    @Test
    fun collectFillsTheSinkAndHandsOnEveryItemResumingThroughItsFrame() {
        val sink = CollectSink()
        val handedOn = mutableListOf<Any?>()
        val source = flow { for (i in 1..3) { yield(); emit(i) } }
        val collector = FlowCollector<Any?> { yield(); handedOn += it }

        val count = runBlocking {
            suspendCoroutineUninterceptedOrReturn<Any?> { Timeouts.collect(source, collector, sink, this, it) }
        }

        assertEquals(3, count)
        assertEquals(listOf(1, 2, 3), sink.items)
        assertEquals(listOf(1, 2, 3), handedOn)
    }
}
