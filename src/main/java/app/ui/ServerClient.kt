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
class ServerClient(val baseUrl: String) {

    /**
     * Posts [json] to [path]. An error answer throws [HttpException] with the error code of its body, no answer
     * [ServerUnreachableException].
     */
    suspend fun post(path: String, json: String, headers: Map<String, String>): String = withContext(Dispatchers.IO) {
        try {
            val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            connection.outputStream.use { it.write(json.toByteArray()) }
            val status = connection.responseCode
            if (status / 100 != 2) {
                val body = connection.errorStream?.use { it.reader().readText() }.orEmpty()
                val errorCode = runCatching { Json.parseToJsonElement(body).jsonObject["error"]?.jsonPrimitive?.content }.getOrNull()
                throw HttpException(status, errorCode)
            }
            connection.inputStream.use { it.reader().readText() }
        } catch (e: IOException) {
            throw ServerUnreachableException(e)
        }
    }
}
