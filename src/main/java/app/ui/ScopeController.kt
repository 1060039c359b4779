package app.ui

/** The controller that a Scope2 updates once it is ready. */
interface ScopeController {
    fun update(enabled: Boolean, flags: Int)
}
