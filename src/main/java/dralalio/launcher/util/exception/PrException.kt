package dralalio.launcher.util.exception

/** A failure of the program's own work, with a code that tells which step failed. */
class PrException(val code: Int, cause: Throwable?) : Exception("Failed with code $code", cause)
