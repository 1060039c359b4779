package app.ui

/** A badge shown on an item's icon. */
interface Badge
