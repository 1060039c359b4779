package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.UserHandle

/** What launcher items' icons are loaded and badged with: the scope that loads them ([instanceId], a DispatcherHolder) and the icon factory ([userTypeResolver], an IconFactoryHolder). */
class IconUserScope(val instanceId: Any, val userTypeResolver: Any)

/** An icon to load: the item's, for [user]. */
class IconRequest(val user: IconUserScope, val item: CorrectionItem)

/** Holds the factory that finishes launcher items' icons. */
class IconFactoryHolder(val iconFactory: IconFactory)

/** Finishes launcher items' icons: an app of another profile of the user gets that profile's badge from the host. */
class IconFactoryImpl(private val context: Context) : IconFactory {
    /**
     * Read from the resources on every access, so a size from a new configuration is picked up.
     */
    override val iconSize: Int get() = context.resources.getDimensionPixelSize(dralalio.launcher.R.dimen.default_app_icon_size)

    /**
     * A null user keeps the plain icon. So does the own profile, unless forceBadge is set, which
     * badges even the own profile's icon.
     */
    fun createBadged(icon: Drawable, user: UserHandle?, forceBadge: Boolean): Drawable =
        if (user == null || user == Process.myUserHandle() && !forceBadge) icon
        else context.packageManager.getUserBadgedIcon(icon, user)
}
