package app.ui

/**
 * ordinalOf: a stored 1 gives ordinal 0, and a stored 0 gives -1.
 */
object EnumOrdinals {
    /** The ordinal of an enum stored as an int: the ints count from 1. */
    @JvmStatic
    fun ordinalOf(value: Int): Int = value - 1
}
