package dralalio.launcher.util.exception

/** The program's server answered with the HTTP error [statusCode] and, in its body, the error code [errorCode]. */
class HttpException(statusCode: Int, val errorCode: String?) : ServerConnectionException(statusCode, errorCode) {
    fun message(): String? = errorCode
}
