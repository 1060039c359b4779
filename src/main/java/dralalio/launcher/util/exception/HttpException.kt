package dralalio.launcher.util.exception

import app.ui.TokenValidationError
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

/** The program's server answered with the HTTP error [statusCode] and, in its body, the error code [errorCode]. */
class HttpException(statusCode: Int, val errorCode: String?) : ServerConnectionException(statusCode, errorCode) {
    fun message(): String? = errorCode

    /** The token error that the server refused the request's token with, or null when the error code is none of them. */
    fun tokenError(): TokenValidationError? = errorCode?.let {
        // The code is decoded as a JSON string by the serializer's names, and an unknown code
        // throws, which runCatching turns into null.
        runCatching { Json.decodeFromJsonElement(TokenValidationError.serializer(), JsonPrimitive(it)) }.getOrNull()
    }
}
