package app.ui

/** The scope that the icon jobs run in. */
open class CoroutineScopeHolder
