package app.ui

import kotlin.coroutines.Continuation

/** Kotlin's continuation under the name that the help dialog's buttons take it by; [CoroutineContinuation] is one. */
interface ContinuationHandle : Continuation<Any?>
