package dralalio.launcher.niagarald

/** The program's server refused to verify the account's email, for the reason [code]. */
class EmailVerificationException(val code: Code, cause: Throwable?) : Exception(code.name, cause) {
    /**
     * The constant's name is the exception's message, so renaming a constant changes that message.
     */
    enum class Code { DIFFERENT_DEVICE, INVALID_EMAIL_ADDRESS, LINK_INVALID_EXPIRED, EMAIL_ALREADY_TAKEN, UNKNOWN }
}
