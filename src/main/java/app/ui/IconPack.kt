package app.ui

import android.content.Context
import android.content.res.Resources

/** An icon pack; its resources are those of the package that provides it (none for the system icons; the app's own for a built-in pack). */
class IconPack(val packageName: String?, private val context: Context) {

    /** Loads the providing package's resources; fails when the package is not installed. */
    fun loadResources(): Resources? = packageName?.let {
        // Built-in pack keys use the app's own resources. Any other name is looked up as a
        // package, and one that is not installed throws NameNotFoundException. A null packageName
        // gives null.
        if (IconPackKey.isValid(it)) context.resources else context.packageManager.getResourcesForApplication(it)
    }

    companion object {
        fun create(source: String?, context: Context) = IconPack(source, context)
    }
}
