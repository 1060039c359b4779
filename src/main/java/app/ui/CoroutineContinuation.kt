package app.ui

/** Kotlin's continuation under the name that the dialogs' button actions take it by: where an action's result goes. */
interface CoroutineContinuation : ContinuationHandle
