package dralalio.launcher.util

/** Thrown when a `when` meets a value that none of its branches takes. */
class SwitchCaseException(value: Any?) : IllegalStateException(value.toString())
