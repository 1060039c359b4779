package app.ui

import android.content.ComponentName

/** An app's activity for one user, by the user's serial number. */
data class AppKey(val componentName: ComponentName, val user: Long)
