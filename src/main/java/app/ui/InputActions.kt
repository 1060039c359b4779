package app.ui

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import dralalio.launcher.R
import kotlin.coroutines.Continuation

/**
 * A text-input dialog's confirm button: hands the dialog, the input layout and its text field to
 * [onConfirm] and closes the dialog only when that answers true.
 */
class InputActions(private val onConfirm: ButtonCallback?, completion: Continuation<Any?>?, val kind: Int) : ButtonCallback {
    override fun invoke(scope: Any?, view: Any?, continuation: Any?): Any {
        val dialog = scope as ChannelScope
        val layout = requireNotNull(dialog.rootView).findViewById<TextInputLayout>(R.id.edit_text_input_layout)!!
        if (onConfirm?.invoke(dialog, layout, layout.findViewById<EditText>(R.id.edit_text)!!) == true) dialog.dismiss()
        return Unit
    }
}
