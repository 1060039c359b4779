package app.ui

/** Kotlin's lazy value, under the name that CaseFunction's definitions build a controller's lazy part by. */
class LazyImpl(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
