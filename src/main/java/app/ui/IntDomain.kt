package app.ui

/**
 * create(0, 3) gives 0, 1 and 2; create(3, 3) is empty.
 */
object IntDomain {
    /** The ints from [start] up to, not including, [end]. */
    fun create(start: Int, end: Int): IntRange = start until end
}
