package app.ui

import android.content.Context

/** What redeeming an invite code needs: the device's context, the account's sessions and the server. */
class InviteContext(val context: Context, val sessionProvider: AccountStore, val client: ServerClient)

/** The server's invite paths. */
enum class InviteEndpoint(val path: String) {
    REDEEM("invite/redeem"),
}

/** The answer to an accepted invite code: the server sends nothing more than its success. */
class RedeemResponseHandler {
    /**
     * Nothing in the body is read; a reply reaching here means success.
     */
    fun handle(body: String) {}
}

class InviteGuard {
    /**
     * Reads the settings from Koin's global container on each call, so it throws if Koin hasn't
     * been started.
     */
    companion object {
        /** A pro user has nothing to gain from an invite, so redeeming is blocked. */
        fun isRedeemBlocked(): Boolean =
            org.koin.core.context.GlobalContext.get().get<AppSettingsHolder>().status.active
    }
}
