package common

/** Told of each change of the purchase state. */
interface AssistantStateSource {
    /**
     * Called on the thread that calls update, once for each update.
     */
    fun onStateChanged(state: AssistantState)
}
