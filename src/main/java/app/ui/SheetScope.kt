package app.ui

/** The scope a sheet's own content runs in. */
interface SheetScope
