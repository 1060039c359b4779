package app.ui

/** What a request to the user asks: ADD_ITEM, whether to add a pinned shortcut or widget. */
enum class RequestType {
    /**
     * ADD_ITEM is the only value, so a when over this type needs one branch.
     */
    ADD_ITEM,
}

/** Spans of time in milliseconds. */
object MillisecondSpan {
    /** Whether [span] has passed since [startTimeMs]. */
    @JvmStatic
    fun isTimedOut(startTimeMs: Long, span: Long) = System.currentTimeMillis() - startTimeMs >= span
}
