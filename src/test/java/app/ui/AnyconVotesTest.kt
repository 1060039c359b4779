package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.SharedPreferences
import dralalio.launcher.icon.anycon_voting.AppVoteRecord
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class AnyconVotesTest {
    @Test
    fun confirmedVotesGoToTheServerOnceAndASecondDeviceIsToldThatItVoted() {
        val folder = Files.createTempDirectory("server").toFile()
        val java = File(System.getProperty("java.home"), "bin/java").path
        val server = ProcessBuilder(java, "stubs/ProServer.java", folder.path, "0").start()
        try {
            val url = server.inputStream.bufferedReader().readLine()
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val prefs = get<SharedPreferences>(SharedPreferences::class.java)
            val votes = VoteRepository(ServerClient(url), File(activity.filesDir, "votes"), "device-1", prefs)
            val resolver = IconResolver(activity, votes, get(IconPackManager::class.java))
            resolver.save(DotsConfig(AnyconsConfig.Dots.Shape.DOT, AnyconsConfig.Dots.ColorPalette.WHITE),
                AppVoteRecord(1, "org.example.mail", true), IconCache())

            sendPendingVotes(activity, resolver, votes, prefs)
            assertTrue(File(folder, "votes/device-1.json").readText().contains("\"anycons:DOTS:DOT:WHITE\""))
            assertEquals(emptyList<AppVoteRecord>(), votes.pendingVotes())
            assertTrue(prefs.getBoolean("dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED", false))

            prefs.edit().clear().commit()
            resolver.save(DotsConfig(AnyconsConfig.Dots.Shape.DOT, AnyconsConfig.Dots.ColorPalette.WHITE),
                AppVoteRecord(2, "org.example.maps", false), IconCache())
            sendPendingVotes(activity, resolver, votes, prefs)
            assertTrue(prefs.getBoolean("dralalio.launcher.key.ANYCON_VOTING_VOTED_ON_OTHER_DEVICE", false))
            assertTrue(prefs.getBoolean("dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED", false))
        } finally {
            server.destroy()
            folder.deleteRecursively()
        }
    }

    private fun sendPendingVotes(activity: Activity, resolver: IconResolver, votes: VoteRepository, prefs: SharedPreferences) {
        val tip = Dialog(activity).apply { show() }
        val job = MainScope().launch {
            VotingTipCoroutine(VotingTipDialog(resolver, votes.pendingVotes(), votes, prefs, tip, ErrorSink(activity)))
        }
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(!tip.isShowing)
    }
}
