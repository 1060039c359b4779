package app.ui

import android.content.Context
import dralalio.launcher.R

/** Loads the vote action icon through [iconResolver]. */
fun voteIconLoader(iconResolver: IconResolver, iconCache: IconCache): suspend SwitchHost.(Context) -> Any? =
    { context -> iconResolver.resolve(context, iconCache, R.drawable.ic_ip_act_vote) }

/** Loads the contacts category icon through [iconResolver]. */
fun contactsIconLoader(iconResolver: IconResolver, iconCache: IconCache): suspend SwitchHost.(Context) -> Any? =
    { context -> iconResolver.resolve(context, iconCache, R.drawable.ic_ip_cat_contacts) }

/** Loads the plus-circle action icon through [iconResolver]. */
fun plusCircleIconLoader(iconResolver: IconResolver, iconCache: IconCache): suspend SwitchHost.(Context) -> Any? =
    { context -> iconResolver.resolve(context, iconCache, R.drawable.ic_ip_act_plus_circle) }
