/*
 * Saves the given APK file into public downloads storage, named after the download plus ".apk", on
 * the IO dispatcher, then opens the system downloads view.
 */
package app.ui

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class ApkDownloadTask(
    private val dependencies: AppScope,
    private val apkFile: File
) {
    suspend fun run() {
        val context = dependencies.context

        val fileName = concatStrings(dependencies.download.fileName, ".apk")
        val location = StorageLocation.DOWNLOADS

        val copyFileProgress = ApkCopyBlock(apkFile, null)
        // Saves the APK into the public downloads folder off the main thread
        withContext(
            Dispatchers.IO,
            SaveToStorageBlock(
                context,
                fileName,
                location,
                null,
                copyFileProgress,
                null
            )
        )

        // This runs only after withContext returns, so the downloads view opens once the save
        // block has finished.
        IntentLauncher.launch(Intent("android.intent.action.VIEW_DOWNLOADS"), dependencies.context, null)
    }
}
