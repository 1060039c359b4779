package common

/** The purchase state: [enabled] while the paid features are unlocked. */
data class AssistantState(val enabled: Boolean)
