package app.ui

import android.content.Context
import dralalio.launcher.savesystem.Database

/** The services that every launcher item is built with. */
class ItemParams(
    val context: Context,
    val iconCache: IconCache,
    val database: Database,
    val labelProvider: LabelProvider,
    val iconFactory: IconFactory,
    val userTypeResolver: UserTypeResolver,
    val userHelper: UserHelper,
)
