package app.ui

/** The controller that a ReadinessScope updates once it is ready. */
interface ScopeController {
    fun update(enabled: Boolean, flags: Int)
}
