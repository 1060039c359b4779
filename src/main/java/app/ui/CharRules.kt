package app.ui

/**
 * isAllowed excludes 'A'..'Z' and every non-ASCII character.
 */
object CharRules {
    /** Besides 'A'..'Z', the characters that the font server's font names are searched with. */
    fun isAllowed(c: Char): Boolean = c in 'a'..'z' || c in '0'..'9' || c == ' '
}
