package app.ui

/** What SuspendBlock works on: a readiness state, and the controller that it updates once the state is ready. */
class Scope2(@JvmField val state: ReadyState, @JvmField val controller: ScopeController) {

    /** Suspends until the state is ready. */
    suspend fun awaitReady() = state.awaitReady()
}
