package app.ui

/** A source that icon packs are themed from. */
interface IconPackRequest
