package dralalio.launcher.util.exception

/** A request to the program's server failed: the HTTP [statusCode], or -1 when none came back. */
open class ServerConnectionException(val statusCode: Int, message: String?) : Exception(message)
