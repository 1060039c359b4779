package app.ui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/** A request's JSON body and the server path that takes it. */
class RequestBody(val path: String, val json: String)

class Request(val body: RequestBody, val headers: Map<String, String>)

class RequestBuilder {
    lateinit var body: RequestBody
    val headers = LinkedHashMap<String, String>()

    /**
     * Throws if body was never set. The request shares the builder's header map, so later changes
     * to the builder show in it.
     */
    fun build() = Request(body, headers)
}

/** The account's credentials that a request carries: its token, and the session's id where there is one. */
open class Credentials(val token: String?)

class SessionCredentials(token: String?, val sessionId: String) : Credentials(token)

object RequestFactory {
    /** The JSON body of the request that [block] gives, for the path that its class's serial name tells. */
    inline fun <reified T> create(block: () -> T): RequestBody {
        val serializer = serializer<T>()
        // The serial name doubles as the path, so renaming the class or its serial name changes
        // the endpoint.
        return RequestBody(serializer.descriptor.serialName, Json.encodeToString(serializer, block()))
    }

    fun addRequiredHeaders(builder: RequestBuilder, credentials: Credentials) {
        // A null token sends no Authorization header. A session id is added on top when there is
        // one.
        credentials.token?.let { builder.headers["Authorization"] = "Bearer $it" }
        if (credentials is SessionCredentials) {
            builder.headers["X-Session-Id"] = credentials.sessionId
        }
    }
}

object HttpExecutor {
    /** Sends [request] to the server and decodes its answer with the serializer that [serializer] gives. */
    suspend fun <T> execute(client: ServerClient, request: Request, serializer: () -> KSerializer<T>): T =
        Json.decodeFromString(serializer(), client.post(request.body.path, request.body.json, request.headers))
}
