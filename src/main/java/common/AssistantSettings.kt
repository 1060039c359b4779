package common

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The purchase state that the billing service reports (the billing service is not
 * rebuilt here). It answers unpaid: [settings] is not enabled until [update] changes it, and only
 * tests call [update]. Observers registered through [SettingsObserverRegistry] hear each change.
 */
open class AssistantSettings {
    /**
     * Volatile, so a state set on one thread is seen by settings() on others.
     */
    @Volatile
    private var state = AssistantState(enabled = false)
    /**
     * Copy-on-write, so observers can register while update iterates.
     */
    internal val observers = CopyOnWriteArrayList<AssistantStateSource>()

    fun settings(): AssistantState = state

    fun update(state: AssistantState) {
        this.state = state
        observers.forEach { it.onStateChanged(state) }
    }
}
