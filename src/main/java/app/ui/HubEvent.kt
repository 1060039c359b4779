package app.ui

/** An event of an [EventHub]. */
interface HubEvent
