/*
 * Checks that the settings row for saving the APK copies the installed package into Downloads
 * through the content resolver and then opens the downloads screen. The save finishes off the main
 * thread, so the test polls for the started activity. Robolectric's resolver records the insert
 * that creates the download entry. Bytes written to the returned URI go into an in-memory stream
 * and are compared with the APK file on disk.
 */
package app.ui

import android.provider.MediaStore
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApkDownloadTaskTest {
    @Test
    fun theSettingsRowSavesTheAppsApkToDownloadsWhichAreThenShown() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val resolver = shadowOf(home.contentResolver)
        val saved = ByteArrayOutputStream()
        // Registers the Downloads URI with id 1 as the URI the first insert is expected to return,
        // so the copy writes into saved instead of failing.
        resolver.registerOutputStream(MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved)

        home.tapFab().tapRow("Save the app's APK to Downloads")
        // nextStartedActivity consumes each intent it returns, so unrelated starts are skipped on
        // the way to the downloads screen.
        var shown = shadowOf(home).nextStartedActivity
        var waits = 0
        // Waits at most 500 rounds of 10 ms, about five seconds, and runs the main looper's posted
        // work in each round.
        while (shown?.action != "android.intent.action.VIEW_DOWNLOADS" && waits++ < 500) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
            shown = shadowOf(home).nextStartedActivity
        }

        assertEquals("android.intent.action.VIEW_DOWNLOADS", shown?.action)
        // single() also requires that exactly one row was inserted.
        val values = resolver.insertStatements.single().contentValues
        assertEquals("Launcher.apk", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Download", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // Compares the whole APK byte for byte, so a truncated copy fails.
        assertEquals(File(home.packageCodePath).readBytes().toList(), saved.toByteArray().toList())
    }
}
