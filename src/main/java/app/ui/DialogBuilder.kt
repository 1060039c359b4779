package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import dralalio.launcher.R

/** Collects what a dialog shows (title, message, content, buttons) and shows it. */
class DialogBuilder(@JvmField val context: Context) {
    /**
     * context is also a field for Java through JvmField; this getter returns the same object.
     */
    fun getContext(): Context = context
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
    var contentBinder: ((Any?, Any?) -> Any?)? = null
    var status: StatusSource? = null
    var showStatus = false
    /** Runs with the shown dialog while it is open: a [PendingActionTask], or a function of the dialog. */
    var pendingAction: Any? = null
    @JvmField var tag: String? = null
    @JvmField val options = DialogOptions()
    /** The drawable shown at the top of the dialog; 0 for none. */
    var smallImage = 0
    /** Runs when the dialog closes. */
    var callback: ((Any?, Any?) -> Any?)? = null
    val entries = ArrayList<DialogEntry>()

    /** The buttons in order: text, whether a press closes the dialog, action. */
    val buttons = ArrayList<Triple<CharSequence, Boolean, ButtonCallback?>>()

    /** Sets the dialog's text: its title. */
    fun setText(text: CharSequence) {
        title = text
    }

    /** Sets the message once, with [DialogHelpers.setMessage]'s flags. */
    fun setMessage(message: CharSequence, extraFlags: Int) = DialogHelpers.setMessage(this, message, extraFlags)

    fun addButton(text: CharSequence, closesDialog: Boolean, callback: ButtonCallback?) {
        buttons.add(Triple(text, closesDialog, callback))
    }

    fun addEntry(entry: DialogEntry) {
        entries.add(entry)
    }

    /** The buttons that keep a feature on or off, labelled from its current state. */
    fun addToggleButtons(enabled: Boolean, setter: ((Any?, Any?) -> Any?)?, callback: ButtonCallback?) {
        // enabled picks the labels: keep enabled or enable for the first button, disable or keep
        // disabled for the second.
        val on = if (enabled) R.string.button_keep_enabled else R.string.button_enable
        // Both buttons close the dialog; the last argument, 0 or 1, tells their actions apart.
        addButton(context.getText(on), true, EnableToggleAction(enabled, callback, setter, null, 0))
        val off = if (enabled) R.string.button_disable else R.string.button_keep_disabled
        addButton(context.getText(off), true, EnableToggleAction(enabled, callback, setter, null, 1))
    }

    fun bindStatus(status: StatusSource, show: Boolean) {
        this.status = status
        this.showStatus = show
    }

    fun setContent(layout: Int, binder: (Any?, Any?) -> Any?) {
        contentLayout = layout
        contentBinder = binder
    }

    fun setPendingAction(show: Boolean, enabled: Boolean, task: Any) {
        pendingAction = task
    }

    /** The negative button: Cancel, running [callback] when pressed. */
    fun setButtonAction(callback: ButtonCallback?) {
        addButton(context.getText(R.string.button_cancel), true, callback)
    }

    fun addAction(callback: ButtonCallback) {
        addButton(context.getText(R.string.button_okay), true, callback)
    }

    /** The "don't show again" button, which switches [option] off. */
    fun addDisableOption(option: SkipOption) {
        addButton(context.getText(R.string.button_dont_show_again), true, option)
    }

    /** What the dialog shows: the first two buttons are its positive and negative buttons. */
    fun build(): DialogBuilderResult {
        // Absent buttons give null texts and actions, and their close flags default to true.
        val positive = buttons.getOrNull(0)
        val negative = buttons.getOrNull(1)
        return DialogBuilderResult(
            title, message, positive?.third, negative?.third, callback, positive?.first, null, false, false,
            negative?.first, null, false, false, messageSelectable, contentLayout, contentBinder, false, false,
            positive?.second ?: true, negative?.second ?: true,
        )
    }

    /**
     * The third button, if any, becomes the neutral one; a fourth or later button is never shown.
     */
    fun show(): AlertDialog = build().show(context, buttons.getOrNull(2)).also { dialog ->
        if (smallImage != 0) dialog.setIcon(smallImage)
        // A sticky dialog stays open on back presses and outside touches.
        dialog.setCancelable(!options.sticky)
        // Only a function task runs here; a task of any other type fails the safe cast and is
        // skipped.
        @Suppress("UNCHECKED_CAST")
        (pendingAction as? (Any?) -> Any?)?.invoke(dialog)
    }
}

/** How a dialog behaves once shown. */
class DialogOptions {
    @JvmField var sticky = false
}

/** Shows the dialog that [DialogBuilderResult] describes; a button press runs its action, then closes it if it should. */
fun DialogBuilderResult.show(context: Context, neutral: Triple<CharSequence, Boolean, ButtonCallback?>? = null): AlertDialog {
    // Inflated without a parent, so the dialog's view takes it as is.
    val content = if (contentViewLayoutRes != 0) LayoutInflater.from(context).inflate(contentViewLayoutRes, null) else null
    val dialog = AlertDialog.Builder(context).setTitle(fullTitle).setMessage(message).setView(content).create()
    val buttons = listOf(
        Triple(AlertDialog.BUTTON_POSITIVE, positiveButtonText, onPositiveButtonPressed to closeOnPositiveButtonPress),
        Triple(AlertDialog.BUTTON_NEGATIVE, negativeButtonText, onNegativeButtonPressed to closeOnNegativeButtonPress),
        Triple(AlertDialog.BUTTON_NEUTRAL, neutral?.first, neutral?.third to (neutral?.second ?: true)),
    ).filter { it.second != null }
    // Empty listeners just create the buttons; real handlers are set after show, because getButton
    // gives null before the dialog is shown.
    buttons.forEach { (which, text, _) -> dialog.setButton(which, text) { _, _ -> } }
    dialog.show()
    val scope = ContextScope(context, content, dialog)
    // Runs on any dismissal, by button, back press or code.
    onDialogClosed?.let { closed -> dialog.setOnDismissListener { closed.invoke(dialog, scope) } }
    content?.let { onContentViewInitialized?.invoke(it, scope) }
    buttons.forEach { (which, _, action) ->
        dialog.getButton(which).setOnClickListener {
            // The action runs before any dismissal, so it still sees the open dialog.
            action.first?.invoke(scope, it, IgnoreResult)
            if (action.second) dialog.dismiss()
        }
    }
    return dialog
}
