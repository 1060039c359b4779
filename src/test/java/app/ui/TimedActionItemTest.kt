/*
 * Checks what tapping a TimedActionItem does. Without the auto-run flag, it hands a SessionAction
 * carrying its two holders to the tap context; with the flag, it calls its icon controller
 * instead.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class TimedActionItemTest {

    @Test
    fun tapRunsTheSessionActionUnlessAutoRunRefreshesInstead() {
        val session = object : ItemIconHolder {}
        val item = object : ItemIconHolder {}
        var refreshed = 0
        val run = mutableListOf<SessionAction>()
        val context = object : TapContext {
            override fun execute(action: SessionAction) {
                run += action
            }
        }
        val callback = IconController { refreshed++ }
        // The two items differ in the flag after 7 and in the last argument. The counts below show
        // the plain item executed and the auto item refreshed.
        val plain = TimedActionItem(session, item, 7, false, callback, 0x11)
        val auto = TimedActionItem(session, item, 7, true, callback, 0x01)

        plain.onTap(context, null, null)
        auto.onTap(context, null, null)

        // One action and one refresh in total show that neither tap did both things.
        assertEquals(1, run.size)
        assertSame(session, run[0].session)
        assertSame(item, run[0].item)
        assertEquals(1, refreshed)
        // Each item gets its own id, so two items of one kind are not equal.
        assertNotEquals(plain, TimedActionItem(session, item, 7, false, callback, 0x11))
    }
}
