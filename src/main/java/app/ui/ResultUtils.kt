package app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

object ResultUtils {
    /** Posts [body] to [endpoint] with the session's id, if any, and gives back the server's answer. */
    @JvmStatic
    suspend fun <T> loadCategoryDatabase(
        client: ServerClient,
        endpoint: InviteEndpoint,
        body: T,
        serializer: KSerializer<T>,
        sessionToken: String?,
    ): ServerClient.Response {
        // Without a session token no header is sent. The body is encoded with the serializer given
        // for T.
        val headers = sessionToken?.let { mapOf("X-Session-Id" to it) } ?: emptyMap()
        return client.send(endpoint.path, Json.encodeToString(serializer, body), headers)
    }

    /** Hands a successful answer to [handler]; an error answer throws HttpException. */
    @JvmStatic
    fun describeFileError(client: ServerClient, response: ServerClient.Response, handler: RedeemResponseHandler) {
        // check throws before handler runs, so the handler only ever gets the body of a 2xx
        // answer.
        handler.handle(client.check(response))
    }
}
