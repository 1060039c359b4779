package app.ui

/** Signals of the user's interaction with a sheet's content. */
interface InteractionSignals
