package app.ui

/** Decodes the item's component key with the given codec and returns the result. */
suspend fun loadStringSource(codec: DatabaseCodec, item: CorrectionItem): Any =
    codec.decode(item.componentKey.key)
