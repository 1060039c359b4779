package dralalio.launcher.util.exception

/** The program's server could not be reached: no answer came back. */
class ServerUnreachableException(cause: Throwable) : ServerConnectionException(-1, cause.message)
