package app.ui

import android.content.ComponentName
import android.os.UserHandle

/** An app component as launched for one user (no user handle: the user is unknown). */
class ComponentKey(val componentName: ComponentName, val userHandle: UserHandle?) {
    /** The app's key in the app-category database: its package. */
    val key: String get() = componentName.packageName
}
