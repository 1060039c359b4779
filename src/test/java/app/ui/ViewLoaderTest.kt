/*
 * Checks ViewLoader.load with a suspending block cast to its continuation form. A loaded value is
 * stored on the view state and that same state is returned. A thrown error is stored on the state
 * and reported once as view_load_failed, and no view is left tracked as loading.
 */
package app.ui

import android.content.Context
import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewLoaderTest {
    @Test
    fun loadKeepsTheLoadedValueOrTheFailureResumingThroughItsFrame() {
        val context = RuntimeEnvironment.getApplication()
        val events = mutableListOf<String>()
        val tracker = ViewTracker()
        val failure = IllegalStateException()
        // The block suspends first, so load has to resume through its frame. The key "bad" makes
        // it throw the one failure instance, which the assertion compares by identity.
        val block: suspend (Context, SessionSource, Any?) -> Any? = { _, _, key ->
            yield()
            if (key == "bad") throw failure
            "value of $key"
        }
        @Suppress("UNCHECKED_CAST")
        fun load(state: ViewState, key: String) = runBlocking {
            // The event callback records only the event name, so the list shows which events were
            // sent and how often.
            ViewLoader().load(View(context), state, context, { name, _ -> events += name }, SessionSource(), tracker, key,
                block as (Context, SessionSource, Any?, Continuation<Any?>) -> Any?)
        }

        val loaded = ViewState()
        assertSame(loaded, load(loaded, "a"))
        assertEquals("value of a", loaded.value)

        val failed = ViewState()
        load(failed, "bad")
        assertSame(failure, failed.error)
        assertEquals(listOf("view_load_failed"), events)
        // Neither load leaves its view in the tracker's loading set, the failing one included.
        assertEquals(emptySet<View>(), tracker.loading)
    }
}
