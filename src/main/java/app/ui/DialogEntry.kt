package app.ui

/** An entry of a dialog's list. */
class DialogEntry(val kind: Int, val style: Int, val value: Any?)
