package app.ui

import androidx.lifecycle.Lifecycle

/** A lifecycle and the state that it must reach before work waiting on it runs. */
class StateScope(val lifecycle: Lifecycle, val minState: Lifecycle.State)
