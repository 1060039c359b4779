package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope

/** A settings row's scope: where its work runs, its rating button's handler, and what takes the file that it picks. */
class ScopeHolder(
    @JvmField val scope: CoroutineScope,
    @JvmField val viewHandler: ViewHandler?,
    @JvmField val owner: SwitchOwner,
)

/** Lets the user pick a file with the system picker, for the row's owner. */
class PickFileCoroutine(private val holder: ScopeHolder, completion: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs at once in the caller's coroutine, with this row's owner.
     */
    override suspend fun invoke(scope: CoroutineScope) = resetSwitchBlock(holder.owner)
}

/** Shares an invite to the launcher: a link to its store page, through the apps that the user picks. */
class ListPreferenceBlock(private val invite: InviteManager, private val dialog: ChannelScope, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = invite.context
        // The page is built from this program's own package name, so a build with another id links
        // to that id's page.
        val page = "https://play.google.com/store/apps/details?id=" + context.packageName
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_share_text, page))
        // The chooser's title is the invite button's text; the dialog's root view is handed on
        // with the launch.
        IntentLauncher.launch(Intent.createChooser(share, context.getText(R.string.button_invite)), context, dialog.rootView)
    }
}

/** A profile's detail that can be copied: its text, and the scope that the copy runs in. */
class ProfileItem(@JvmField val dispatcher: CoroutineScope, @JvmField val text: CharSequence)

/** Copies the profile item's text to the clipboard and closes the dialog. */
class ClipboardBlock(private val item: ProfileItem, private val dialog: ChannelScope, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The !! throws if the service lookup returns null.
        val clipboard = dialog.context.getSystemService(ClipboardManager::class.java)!!
        // The text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(item.text, item.text))
        // Closed only after the copy, so a throw above leaves the dialog open.
        dialog.dismiss()
    }
}
