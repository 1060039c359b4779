package dralalio.launcher.weather.location

/** No location for the weather: asking the host's location service failed. */
open class NoLocationException(message: String?, cause: Throwable?) : Exception(message, cause)

/** The host's location service has no location to give, which is expected until it has fixed one. */
class ExpectedNoLocationException(cause: Throwable?) : NoLocationException("No location", cause)
