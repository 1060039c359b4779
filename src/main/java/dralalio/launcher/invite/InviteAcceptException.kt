package dralalio.launcher.invite

/**
 * An invite code was not accepted, for the reason [type]: 1 already accepted, 2 the inviter's own code,
 * 3 no such code, 4 redeeming is blocked, 5 any other failure (with its [cause]). [mask] is the compiled
 * call's mask of defaulted arguments; nothing reads it.
 */
class InviteAcceptException(val type: Int, cause: Throwable?, mask: Int) : Exception("Invite not accepted: $type", cause)
