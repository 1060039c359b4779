package common

import dralalio.launcher.util.exception.ServerConnectionException
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads files of the program's font server. [baseUrl] is the setting `font_server_url`; every
 * failure comes back as a [ServerConnectionException].
 */
class FontDownloader(private val baseUrl: String) {

    /** Writes [path] of the server to [file]; an existing file is kept unless [replace]. */
    suspend fun download(path: String, file: File, replace: Boolean): Result<Unit> = withContext(Dispatchers.IO) {
        // Without replace, an existing file counts as done and no request is made.
        if (!replace && file.exists()) return@withContext Result.success(Unit)
        // Each segment is encoded alone so the slashes survive, and + becomes %20 because
        // URLEncoder encodes forms. For example, "My Fonts/a b.ttf" gives "My%20Fonts/a%20b.ttf".
        val encoded = path.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        try {
            val connection = URL(baseUrl + encoded).openConnection() as HttpURLConnection
            try {
                // Any status other than 200, such as 204, is a failure.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return@withContext Result.failure(
                        ServerConnectionException(connection.responseCode, connection.responseMessage))
                }
                file.parentFile?.mkdirs()
                // Written beside the target first, so a broken transfer leaves no partial font.
                val part = File(file.path + ".part")
                connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                // renameTo gives false instead of throwing, so it is turned into an IOException to
                // report the failure.
                if (!part.renameTo(file)) throw IOException("Cannot write $file")
                Result.success(Unit)
            } finally {
                // Disconnects on success, failure and the early non-200 return alike.
                connection.disconnect()
            }
        } catch (e: IOException) {
            // -1 marks a failure that has no HTTP status.
            Result.failure(ServerConnectionException(-1, e.message))
        }
    }
}
