package app.ui

import dralalio.launcher.util.exception.HttpException
import dralalio.launcher.util.exception.ServerUnreachableException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The program's server at [baseUrl] (the setting server_url): posts JSON requests and gives back the answer's text. */
class ServerClient(val baseUrl: String) : ApiClient {

    /** An answer of the server: its HTTP status and body. */
    class Response(val status: Int, val body: String)

    /** Posts [json] to [path] and gives back the answer, an error answer too; no answer throws [ServerUnreachableException]. */
    suspend fun send(path: String, json: String, headers: Map<String, String>): Response = withContext(Dispatchers.IO) {
        try {
            val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            // toByteArray encodes as UTF-8 by default.
            connection.outputStream.use { it.write(json.toByteArray()) }
            val status = connection.responseCode
            // A 2xx answer's body is on inputStream; other answers use errorStream. A null stream
            // gives an empty body.
            val stream = if (status / 100 == 2) connection.inputStream else connection.errorStream
            Response(status, stream?.use { it.reader().readText() }.orEmpty())
        } catch (e: IOException) {
            // Only an IOException becomes ServerUnreachableException. An HTTP error status is
            // returned, not thrown.
            throw ServerUnreachableException(e)
        }
    }

    /** The body of a successful answer; an error answer throws [HttpException] with the error code of its body. */
    fun check(response: Response): String {
        if (response.status / 100 != 2) {
            // A body that is not a JSON object, or that has no error field, gives a null error
            // code instead of a parse failure.
            val errorCode = runCatching { Json.parseToJsonElement(response.body).jsonObject["error"]?.jsonPrimitive?.content }.getOrNull()
            throw HttpException(response.status, errorCode)
        }
        return response.body
    }

    suspend fun post(path: String, json: String, headers: Map<String, String>): String = check(send(path, json, headers))
}
