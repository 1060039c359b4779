package app.ui

/** The options that settings are resolved with, as one number. */
class UnitOptions(@JvmField val value: Int)
