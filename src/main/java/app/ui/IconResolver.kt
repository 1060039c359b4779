package app.ui

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.icon.anycon_voting.AppVoteRecord
import dralalio.launcher.theming.WallpaperThemeManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** What the user is told of the votes. */
enum class VotingNotice { SUBMITTED }

/** The Anycon votes as the user sees them: saving a vote, confirming and sending the pending ones. */
class IconResolver(private val context: Context, private val repository: VoteRepository, private val iconPacks: IconPackManager) {

    /** The program's icon [iconId], drawn by the built-in pack in use; as it stands with any other pack. */
    suspend fun resolve(context: Context, cache: IconCache, iconId: Int): Drawable {
        val key = (iconPacks as IconPackManagerImpl).iconPack?.packageName
        // With no pack, or a pack name that IconPackKey rejects, the program's own drawable is
        // returned.
        if (key == null || !IconPackKey.isValid(key)) return context.getDrawable(iconId)!!
        val theme = iconPacks.request as WallpaperThemeManager
        // The pack's current state, the theme resolved from the wallpaper theme manager and its
        // palette. The state is left at its default of 1, day.
        val update = IconPackUpdate(IconPackState.getCurrentIconPack(key), DialogHelpers.resolveTheme(theme), theme.themePalette)
        return iconPacks.loadDrawable(update, iconId) {}
    }


    /** Saves [record] as a vote on the icons of the pack [state], to be sent with the others. */
    fun save(state: IconPackState, record: AppVoteRecord, cache: IconCache) {
        // The record is stored under the pack's key, so the vote counts for the pack that was in
        // use when it was cast.
        repository.addPending(record.copy(iconPack = state.key))
    }

    /** Asks whether to send [votes]: POSITIVE to send, NEGATIVE not now. */
    suspend fun confirmVotes(votes: List<AppVoteRecord>): ResponseFlag = suspendCancellableCoroutine { continuation ->
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.anycon_voting_confirm_title)
            .setMessage(votes.joinToString("\n") { (if (it.liked) "+ " else "- ") + it.packageName })
            .setPositiveButton(R.string.button_okay) { _, _ -> continuation.resume(ResponseFlag.POSITIVE) }
            .setNegativeButton(R.string.button_cancel) { _, _ -> continuation.resume(ResponseFlag.NEGATIVE) }
            .setCancelable(false)
            .show()
        // The dialog can't be cancelled by back or outside taps, so only a button resumes the
        // coroutine. If the coroutine is cancelled, the dialog is dismissed so that no button is
        // left to press.
        continuation.invokeOnCancellation { dialog.dismiss() }
    }

    /**
     * VotingNotice has only SUBMITTED, so this one text serves every notice.
     */
    fun showNotice(notice: VotingNotice) = Toast.makeText(context, R.string.anycon_voting_submitted, Toast.LENGTH_SHORT).show()

    fun showAlreadyVoted() = Toast.makeText(context, R.string.anycon_voting_voted_on_other_device, Toast.LENGTH_LONG).show()
}

/** The voting tip's parts: its dialog and what sending the pending votes takes. */
class VotingTipDialog(
    val iconResolver: IconResolver,
    val pendingVotes: List<AppVoteRecord>,
    val repository: VoteRepository,
    val prefs: SharedPreferences,
    val dialog: android.app.Dialog,
    val errorReporter: ErrorHandler,
)
