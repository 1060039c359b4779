package app.ui

/** Takes settings items in (registerAndWrap). */
interface HandlerRegistry {
    /**
     * Takes in one named settings item per call.
     */
    fun register(handle: NamedHandle)
}
