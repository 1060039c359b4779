package app.ui

import android.content.Context

/** Where a flow shows: the screen's context and the launcher that starts flows on it. */
class FlowHost(@JvmField val context: Context, @JvmField val flowLauncher: FlowLauncher)
