package app.ui

/** The view that hosts launcher items. */
interface ItemHost
