package app.ui

import kotlin.coroutines.Continuation

/** The task behind a dialog's progress indicator. */
class PendingActionTask(val value: Int, completion: Continuation<Any?>?)
