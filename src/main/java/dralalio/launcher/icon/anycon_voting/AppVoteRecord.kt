package dralalio.launcher.icon.anycon_voting

import kotlinx.serialization.Serializable

/** A vote on the Anycon icon of an app: [liked] or not, in the Anycons pack [iconPack] (its key). */
@Serializable
data class AppVoteRecord(val id: Int, val packageName: String, val liked: Boolean, val iconPack: String = "")
