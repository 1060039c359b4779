package app.ui

/** Keeps the icon pack in use. */
interface IconPackManager
