/*
 * Fills a dialog's text field when invoked with the dialog's view. It finds the input layout and
 * its edit text, copies the hint, helper, error, input type and starting text onto them, and
 * focuses the field when autoFocus is set.
 */
package app.ui

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import dralalio.launcher.R

/** Binds a dialog's text input: hint, first text, helper and error lines, input type, focus. */
class TextInputBinder(
    val inputType: Int,
    val onInput: ButtonCallback?,
    val option: Int,
    val validator: InputValidator?,
    val onConfirm: ButtonCallback?,
    val hint: CharSequence?,
    val initialText: String?,
    val helperText: CharSequence?,
    val error: CharSequence?,
    val autoFocus: Boolean,
) : (Any?, Any?) -> Any? {
    override fun invoke(view: Any?, dialog: Any?): Any {
        // Both ids must be in the view, and the view must be a View; otherwise this throws before
        // anything is set.
        val layout = (view as View).findViewById<TextInputLayout>(R.id.edit_text_input_layout)!!
        val edit = layout.findViewById<EditText>(R.id.edit_text)!!
        layout.hint = hint
        layout.helperText = helperText
        layout.error = error
        edit.inputType = inputType
        edit.setText(initialText)
        if (autoFocus) edit.requestFocus()
        return Unit
    }
}
