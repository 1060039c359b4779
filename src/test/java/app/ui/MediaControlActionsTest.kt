/*
 * Checks the home screen's player tile. A session with a titled track is added to the shadow
 * session manager, then the home screen and the notification listener start, and after the looper
 * runs a PlayerTile is in the adapter. The test binds that tile by hand and taps its buttons
 * against the session's recorded transport controls. It then destroys the session and clears the
 * controllers until the tile is gone.
 */
package app.ui

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.widget.TextView
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTransportControls
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediaControlActionsTest {
    @Test
    fun theHomeScreenShowsTheListenersPlayerWhoseButtonsControlItUntilItsSessionIsGone() {
        val context = RuntimeEnvironment.getApplication()
        val controller = MediaController(context, MediaSession(context, "player").sessionToken)
        shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build())
        shadowOf(context.getSystemService(MediaSessionManager::class.java)).addController(controller)
        // The recording shadow of the transport controls; lastPerformedAction keeps only the
        // latest command sent through them.
        val transport = Shadow.extract<ShadowTransportControls>(controller.transportControls)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The service is only created here, so onListenerConnected is called directly, as the
        // system does once it binds a listener.
        Robolectric.buildService(NotificationListener::class.java).create().get().onListenerConnected()
        // Moves the paused main looper's clock 250 ms on so delayed posts run as well; plain
        // idling would run only what is already due.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)

        val position = home.listAdapter.items.indexOfFirst { it is PlayerTile }
        // Creating and binding a holder at the tile's index lets its views be checked whether or
        // not the list laid that row out.
        val tile = home.listAdapter.createViewHolder(home.listView, PlayerTile.VIEW_TYPE)
        home.listAdapter.bindViewHolder(tile, position)
        fun view(id: Int) = tile.itemView.findViewById<TextView>(id)!!
        assertEquals("Song", view(R.id.player_title).text.toString())
        view(R.id.player_pause).performClick()
        assertEquals(PlaybackState.ACTION_PAUSE, transport.lastPerformedAction)
        view(R.id.player_next).performClick()
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, transport.lastPerformedAction)

        shadowOf(controller).executeOnSessionDestroyed()
        ShadowLooper.idleMainLooper()
        // A tap on the gone session does nothing; the tile goes when the listener reports the session ended.
        view(R.id.player_play).performClick()
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, transport.lastPerformedAction)
        shadowOf(context.getSystemService(MediaSessionManager::class.java)).clearControllers()
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        assertTrue(home.listAdapter.items.none { it is PlayerTile })
    }
}
