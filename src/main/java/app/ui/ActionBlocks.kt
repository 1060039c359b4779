package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** A settings row's scope: where its work runs, its rating button's handler, and its file pick. */
class ScopeHolder(
    @JvmField val scope: CoroutineScope,
    @JvmField val viewHandler: ViewHandler?,
    @JvmField val pickFile: suspend () -> Unit,
)

/** Lets the user pick a file, for the row that asked. */
class PickFileCoroutine(private val holder: ScopeHolder, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = holder.pickFile()
}

/** A list preference: its entries, the values stored for them under [key], and the scope that it runs in. */
class ListPreferenceModel(
    @JvmField val scope: CoroutineScope,
    @JvmField val preferences: SharedPreferences,
    @JvmField val key: String,
    @JvmField val entries: Array<CharSequence>,
    @JvmField val values: Array<String>,
)

/** Shows the list preference's entries, the stored one checked, and stores the one picked. */
class ListPreferenceBlock(
    private val preference: ListPreferenceModel,
    private val dialog: ChannelScope,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val checked = preference.values.indexOf(preference.preferences.getString(preference.key, null))
        val picked = suspendCancellableCoroutine { continuation ->
            val choice = AlertDialog.Builder(dialog.context)
                .setSingleChoiceItems(preference.entries, checked) { shown, which ->
                    shown.dismiss()
                    continuation.resume(which)
                }
                .setOnCancelListener { continuation.resume(-1) }
                .show()
            continuation.invokeOnCancellation { choice.dismiss() }
        }
        if (picked >= 0) preference.preferences.edit().putString(preference.key, preference.values[picked]).apply()
    }
}

/** A profile's detail that can be copied: its text, and the scope that the copy runs in. */
class ProfileItem(@JvmField val dispatcher: CoroutineScope, @JvmField val text: CharSequence)

/** Copies the profile item's text to the clipboard and closes the dialog. */
class ClipboardBlock(private val item: ProfileItem, private val dialog: ChannelScope, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val clipboard = dialog.context.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText(item.text, item.text))
        dialog.dismiss()
    }
}
