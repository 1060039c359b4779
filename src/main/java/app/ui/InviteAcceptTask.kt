/*
 * Redeems an invite code for this device and turns server-connection failures into an
 * InviteAcceptException. It first checks a redeem block, then sends the code with the device's
 * Android ID and an optional session token, and passes the response to a redeem handler. A 400 is
 * mapped by its message, and any other such failure becomes type 5.
 */
package app.ui

import android.provider.Settings
import dralalio.launcher.backend.invite.model.RedeemInviteCodeRequest
import dralalio.launcher.invite.InviteAcceptException
import dralalio.launcher.util.exception.HttpException
import dralalio.launcher.util.exception.ServerConnectionException

internal class InviteAcceptTask(
    private val host: InviteContext,
    private val inviteCode: String,
    private val sessionSource: SessionSource?,
    private val endpoint: InviteEndpoint
) {
    suspend fun run() {
        if (InviteGuard.Companion.isRedeemBlocked()) {
            throw InviteAcceptException(4, null, 4)
        }

        val androidId = Settings.Secure.getString(host.context.contentResolver, "android_id")
        val request = RedeemInviteCodeRequest(inviteCode, androidId)
        // No token is fetched when sessionSource is null, and because this call sits outside the
        // try, its errors are not mapped.
        val token = sessionSource?.let { host.sessionProvider.fetch(it) }

        try {
            val response = ResultUtils.loadCategoryDatabase(
                client = host.client,
                endpoint = endpoint,
                body = request,
                serializer = RedeemInviteCodeRequest.Companion.serializer(),
                sessionToken = token
            )
            ResultUtils.describeFileError(host.client, response, RedeemResponseHandler())
        } catch (cause: ServerConnectionException) {
            // For example, a 400 whose message is INVITE_CODE_NOT_FOUND gives type 3, while a 500
            // or a non-HTTP connection failure gives 5.
            when (cause) {
                is HttpException if cause.statusCode == 400 -> {
                    // Maps the server's error code to the invite error type
                    throw InviteAcceptException(
                        when (cause.message()) {
                            "INVITE_CANT_INVITE_SELF" -> 2
                            "INVITE_CODE_NOT_FOUND" -> 3
                            "INVITE_ALREADY_ACCEPTED" -> 1
                            else -> 5
                        },
                        cause,
                        2
                    )
                }
                else -> {
                    throw InviteAcceptException(5, cause, 2)
                }
            }
        }
    }
}
