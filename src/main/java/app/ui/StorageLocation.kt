package app.ui

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/** A public folder of the shared storage: its path, and the media store's table for it. */
enum class StorageLocation(val relativePath: String, val contentUri: Uri) {
    /**
     * MediaStore.Downloads needs API 29 or later.
     */
    DOWNLOADS(Environment.DIRECTORY_DOWNLOADS, MediaStore.Downloads.EXTERNAL_CONTENT_URI),
}
