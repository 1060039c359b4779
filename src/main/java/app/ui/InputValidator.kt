package app.ui

/** Checks a text input's text. */
fun interface InputValidator {
    /**
     * True when the text is acceptable. As a fun interface, it can be given as a lambda.
     */
    fun validate(text: CharSequence): Boolean
}
