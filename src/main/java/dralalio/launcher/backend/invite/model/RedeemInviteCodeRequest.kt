package dralalio.launcher.backend.invite.model

import kotlinx.serialization.Serializable

/** Redeems an invite [code] for the device [androidId]. */
@Serializable
class RedeemInviteCodeRequest(val code: String, val androidId: String?)
