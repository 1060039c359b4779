package app.ui

import android.content.Intent
import android.provider.MediaStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApkDownloadTaskTest {
    @Test
    fun theApkIsSavedToDownloadsWhichAreThenShown() {
        val context = RuntimeEnvironment.getApplication()
        val apk = File(context.cacheDir, "update.tmp").apply { writeBytes(byteArrayOf(80, 75, 3, 4)) }
        val resolver = shadowOf(context.contentResolver)
        val saved = ByteArrayOutputStream()
        resolver.registerOutputStream(MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), saved)

        runBlocking { ApkDownloadTask(AppScope(context, null, Download("launcher-2")), apk).run() }

        val values = resolver.insertStatements.single().contentValues
        assertEquals("launcher-2.apk", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Download", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(listOf<Byte>(80, 75, 3, 4), saved.toByteArray().toList())
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(context).nextStartedActivity.action)
    }
}
