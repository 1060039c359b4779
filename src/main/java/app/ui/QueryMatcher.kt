package app.ui

/** Whether a font name holds [query], ignoring case. */
class QueryMatcher(private val query: String) {
    /**
     * An empty query matches every name.
     */
    fun matches(name: String): Boolean = name.contains(query, ignoreCase = true)
}
