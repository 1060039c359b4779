package app.ui

/** Passes events on to their listeners. */
interface EventHub {
    /**
     * One call per event; the sticky flag is passed along with it.
     */
    fun post(event: HubEvent, sticky: Boolean)
}
