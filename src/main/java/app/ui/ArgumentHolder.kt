package app.ui

/** A value made by its initializer on first use, then kept. */
class ArgumentHolder(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
