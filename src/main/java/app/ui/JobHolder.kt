package app.ui

import kotlinx.coroutines.CoroutineScope

/** The scope that a view model's jobs run in (the screen's lifecycle scope). */
class JobHolder(scope: CoroutineScope) : CoroutineScope by scope
