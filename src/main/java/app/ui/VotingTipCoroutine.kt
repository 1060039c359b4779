/*
 * Asks the user to confirm the pending votes, sorted by id; on a positive answer it submits and
 * caches them, shows a notice, marks the tip dismissed and closes the dialog. If the server
 * reports an already-cast vote, that is recorded instead, and other connection failures go to the
 * error reporter.
 */
package app.ui

import dralalio.launcher.util.exception.HttpException
import dralalio.launcher.util.exception.ServerConnectionException

internal suspend fun VotingTipCoroutine(owner: VotingTipDialog) {
    // Any response other than POSITIVE does nothing and leaves the dialog open.
    when (owner.iconResolver.confirmVotes(owner.pendingVotes.sortedBy { it.id })) {
        ResponseFlag.POSITIVE -> {
            try {
                val votes = owner.pendingVotes.toList()
                owner.repository.submitVotes(votes)
                // Caching runs only if submitVotes returns without throwing.
                owner.repository.cacheVotes(votes)

                owner.iconResolver.showNotice(VotingNotice.SUBMITTED)

                owner.prefs.edit().apply {
                    putBoolean("dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED", true)
                    apply()
                }

                owner.dialog.dismiss()
            } catch (e: ServerConnectionException) {
                // Only an HTTP 400 with errorCode USER_ALREADY_VOTED counts here; every other
                // exception goes to the reporter.
                val alreadyVoted = e is HttpException && e.statusCode == 400 &&
                        e.errorCode == "USER_ALREADY_VOTED"
                if (alreadyVoted) {
                    // The votes were already sent from another device
                    owner.repository.votingPrefs.edit().putBoolean(
                        "dralalio.launcher.key.ANYCON_VOTING_VOTED_ON_OTHER_DEVICE",
                        true,
                    ).apply()
                    // This is the same dismissed key as the success path.
                    owner.prefs.edit().putBoolean("dralalio.launcher.key.ANYCON_VOTING_TIP_DISMISSED", true).apply()
                    owner.iconResolver.showAlreadyVoted()
                    owner.dialog.dismiss()
                } else {
                    owner.errorReporter.handle(null, e)
                }
            }
        }

        else -> {}
    }
}
