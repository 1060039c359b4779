package app.ui

/** Base of the program's intent query services. */
open class IntentQueryBase
