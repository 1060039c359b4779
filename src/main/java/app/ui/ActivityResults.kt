package app.ui

/** Callbacks for results that activities hand back. */
interface ActivityResults
