package app.ui

/** The icon assistant's options. */
class AssistantOptions
