/*
 * Creates a media store entry with the file name, the location's relative folder and an optional
 * mime type. It then opens the entry, passes the stream to write and closes the stream afterwards.
 * onSaved gets the new uri only after write has returned.
 */
package app.ui

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Saves a file under [fileName] in a public folder through the media store: [write] fills it; [onSaved], when
 * given, gets its uri.
 */
class SaveToStorageBlock(
    private val context: Context,
    private val fileName: String,
    private val location: StorageLocation,
    private val mimeType: String?,
    private val write: (java.io.OutputStream) -> Unit,
    private val onSaved: ((Uri) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, location.relativePath)
        if (mimeType != null) values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        val resolver = context.contentResolver
        // insert and openOutputStream can return null. Either case throws IOException, which ends
        // the block before write or onSaved runs.
        val uri = resolver.insert(location.contentUri, values) ?: throw IOException("Cannot create $fileName")
        (resolver.openOutputStream(uri) ?: throw IOException("Cannot write $fileName")).use(write)
        onSaved?.invoke(uri)
    }
}
