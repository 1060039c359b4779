package dralalio.launcher.util

/** A `when` met a value that none of its cases takes. */
class SwitchCaseException(value: Any?) : IllegalStateException("Unexpected case: $value")
