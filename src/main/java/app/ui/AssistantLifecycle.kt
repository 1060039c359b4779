package app.ui

/** The icon assistant, as the settings controllers see it. */
interface AssistantLifecycle
