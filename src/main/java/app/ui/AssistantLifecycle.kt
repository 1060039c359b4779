package app.ui

/** The icon assistant, as the program's parts ask for it. */
interface AssistantLifecycle
