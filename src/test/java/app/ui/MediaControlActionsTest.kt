package app.ui

import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTransportControls

@RunWith(RobolectricTestRunner::class)
class MediaControlActionsTest {
    @Test
    fun requestsReachTheSessionUntilItIsDestroyed() {
        val context = RuntimeEnvironment.getApplication()
        val controller = MediaController(context, MediaSession(context, "test").sessionToken)
        val transport = Shadow.extract<ShadowTransportControls>(controller.transportControls)
        val actions = MediaControlActions(MediaHandle(controller))

        actions.requestPlay()
        assertEquals(PlaybackState.ACTION_PLAY, transport.lastPerformedAction)
        actions.requestNext()
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, transport.lastPerformedAction)
        shadowOf(controller).executeOnSessionDestroyed()
        shadowOf(Looper.getMainLooper()).idle()

        assertThrows(IllegalStateException::class.java) { actions.requestPause() }
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, transport.lastPerformedAction)
    }
}
