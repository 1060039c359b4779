/*
 * Checks that building a StopCallbacks on a lifecycle fragment registers it with that fragment
 * under a fixed name. It also checks that a listener added to it hears about a stop only once,
 * even when onStop is called twice.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.common.api.internal.LifecycleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class StopCallbacksTest {

    @Test
    fun registersItselfAndTellsEachListenerOnceOnStop() {
        val added = mutableMapOf<String, LifecycleCallback>()
        // Fake fragment that only records addCallback calls in the map. Its other methods return
        // fixed values, so the constructor's registration is the one thing the test can observe.
        val fragment = object : LifecycleFragment {
            override fun getLifecycleActivity(): Activity? = null
            override fun <T : LifecycleCallback> getCallbackOrNull(name: String, type: Class<T>): T? = null
            override fun addCallback(name: String, callback: LifecycleCallback) { added[name] = callback }
            override fun startActivityForResult(intent: Intent, requestCode: Int) {}
            override fun isCreated() = true
            override fun isStarted() = true
        }
        val callbacks = StopCallbacks(fragment)
        assertSame(callbacks, added["TaskOnStopCallback"])

        var stops = 0
        val listener = StopListener { stops++ }
        callbacks.addCallback(listener)
        callbacks.onStop()
        // The second onStop must not reach the listener again, so the count has to stay at 1.
        callbacks.onStop()
        assertEquals(1, stops)
    }
}
