package app.ui

/** Key of a launcher item: an 8-bit type and a 24-bit sub id, packed into one Int. */
data class ItemKey(val type: Int, val subId: Int) {
    /**
     * Type 1 and subId 5 give 0x01000005. subId must fit in 24 bits, or it spills into the type's
     * bits.
     */
    fun packedId(): Int = (type shl 24) or subId
}
