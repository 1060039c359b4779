package dralalio.launcher.item_info

/** Quiet mode could not be set; code 2: there is no other user profile. */
class SetQuietModeException(message: String, cause: Throwable?, val code: Int) : RuntimeException(message, cause)
