package dralalio.launcher.util.exception

/** The app store's billing service failed with [responseCode]. */
class BrException(val responseCode: Int, message: String?) : Exception(message)
