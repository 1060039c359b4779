package app.ui

/** Extra information for binding an item to its view. */
interface BindInfo
