package app.ui

/** Binds a sheet's own content layout. */
class SheetBinders(val kind: Int, val interaction: InteractionSignals, val scope: SheetScope) : SheetListener
