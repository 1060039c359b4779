package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import dralalio.launcher.R

/** Collects what a dialog shows (title, message, content, buttons) and shows it. */
class DialogBuilder(val context: Context) {
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var titleCentered = false
    var titleMultiline = true
    var titleCallback: ButtonCallback? = null
    var titleClosesDialog = true
    var message: CharSequence? = null
    var messageSelectable = true
    var messageScrollable = true
    var hasTextInput = false
    var confirmRequired = false
    var contentLayout = 0
    var contentBinder: ((View) -> Unit)? = null
    var status: StatusSource? = null
    var showStatus = false
    var pendingAction: PendingActionTask? = null
    val entries = ArrayList<DialogEntry>()

    /** The buttons in order: text, whether a press closes the dialog, action. */
    val buttons = ArrayList<Triple<CharSequence, Boolean, ButtonCallback?>>()

    fun addButton(text: CharSequence, closesDialog: Boolean, callback: ButtonCallback?) {
        buttons.add(Triple(text, closesDialog, callback))
    }

    fun addEntry(entry: DialogEntry) {
        entries.add(entry)
    }

    /** The buttons that keep a feature on or off, labelled from its current state. */
    fun addToggleButtons(enabled: Boolean, setter: ((Any?, Any?) -> Any?)?, callback: ButtonCallback?) {
        val on = if (enabled) R.string.button_keep_enabled else R.string.button_enable
        addButton(context.getText(on), true, EnableToggleAction(enabled, callback, setter, null, 0))
        val off = if (enabled) R.string.button_disable else R.string.button_keep_disabled
        addButton(context.getText(off), true, EnableToggleAction(enabled, callback, setter, null, 1))
    }

    fun bindStatus(status: StatusSource, show: Boolean) {
        this.status = status
        this.showStatus = show
    }

    fun setContent(layout: Int, binder: (View) -> Unit) {
        contentLayout = layout
        contentBinder = binder
    }

    fun setPendingAction(show: Boolean, enabled: Boolean, task: PendingActionTask) {
        pendingAction = task
    }

    /** Shows the dialog: the first three buttons become its positive, negative and neutral buttons. */
    fun show(): AlertDialog {
        val content = if (contentLayout != 0) LayoutInflater.from(context).inflate(contentLayout, null) else null
        content?.let { contentBinder?.invoke(it) }
        val dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(content).create()
        val which = intArrayOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)
        buttons.take(3).forEachIndexed { i, (text, _, _) -> dialog.setButton(which[i], text) { _, _ -> } }
        dialog.show()
        val scope = ContextScope(context, content, dialog)
        buttons.take(3).forEachIndexed { i, (_, closes, callback) ->
            dialog.getButton(which[i]).setOnClickListener {
                callback?.invoke(scope, it, IgnoreResult)
                if (closes) dialog.dismiss()
            }
        }
        return dialog
    }
}
