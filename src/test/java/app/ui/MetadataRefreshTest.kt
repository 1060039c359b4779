package app.ui

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MetadataRefreshTest {

    @Test
    fun refreshReadsTheSessionsDescriptionAndClearsWhatWasPending() {
        val context = RuntimeEnvironment.getApplication()
        val session = MediaSession(context, "test")
        val controller = MediaController(context, session.sessionToken)
        shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build())
        val player = PlayerState(controller)
        player.pendingMetadata = MediaMetadata.Builder().build()

        runBlocking { refreshPlayerMetadata(player) }

        assertEquals("Song", player.description?.title?.toString())
        assertNull(player.pendingMetadata)
    }
}
