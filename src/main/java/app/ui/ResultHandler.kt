package app.ui

/** Takes the settings once they are resolved, and gives back the result of handling them. */
interface ResultHandler {
    /**
     * May return null.
     */
    fun handle(settings: ResolvedSettings): Any?
}
