package app.ui

/** Tells a listener of the widget host (a Runnable) that the installed widget providers changed. */
class ProvidersChangedEvent(val kind: Int) : (Any?) -> Unit {
    /**
     * A listener that is not a Runnable fails with ClassCastException.
     */
    override fun invoke(listener: Any?) {
        (listener as Runnable).run()
    }
}
