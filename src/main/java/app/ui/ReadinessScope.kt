package app.ui

/** What updateOrAwaitReady works on: a readiness state, and the controller that it updates once the state is ready. */
class ReadinessScope {
    /**
     * Reading either lateinit property before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: ReadyState
    lateinit var controller: ScopeController

    /** The notification-dots prompt's: where its settings open from, and the analytics that log its answer. */
    @JvmField var channel: ChannelInfo? = null
    @JvmField var analytics: Analytics? = null

    /** Suspends until the state is ready. */
    suspend fun awaitReady() = state.awaitReady()
}
