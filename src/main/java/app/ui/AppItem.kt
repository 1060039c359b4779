package app.ui

/** A launcher item that is an installed app. */
interface AppItem
