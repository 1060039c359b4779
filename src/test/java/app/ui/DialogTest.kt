/*
 * Checks two DialogHelpers configurations built on a DialogBuilder and shown on a HomeActivity.
 * The disable dialog for a pro user offers Keep enabled and reports the user's choice through a
 * callback. The text input dialog stays open until its ButtonCallback accepts the current text.
 * Each test reads the rendered views after show() and clicks the real buttons. This way both the
 * labels and the dismissal behaviour are checked.
 */
package app.ui

import common.AssistantState
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun disableDialogForAProUserKeepsOrDisables() {
        val states = ArrayList<Any?>()
        // A holder whose state is pro, so the dialog offers keeping the feature instead of
        // upgrading.
        val pro = AppSettingsHolder().apply { update(AssistantState(true)) }
        val dialog = DialogBuilder(home)
        DialogHelpers.setTitle(dialog, "Morning mode", null, false, false, null, 0)
        DialogHelpers.setMessage(dialog, "Dims the screen before 8.", 0)
        // The lambda records only the on flag passed back, so the clicks below can be checked in
        // order.
        DialogHelpers.configureDisableDialog(dialog, pro, object : StatusSource {}, true, { on, _ -> states.add(on) }, null, 0)
        val shown = dialog.show()
        assertEquals("Morning mode", shown.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals("Dims the screen before 8.", shown.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals("Keep enabled", shown.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // The negative button reports false once and closes the dialog.
        shown.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf(false), states)
        assertFalse(shown.isShowing)
    }

    @Test
    fun textInputClosesOnlyOnAcceptedText() {
        val dialog = DialogBuilder(home)
        val accept = object : ButtonCallback {
            // Accepts only the exact text "Mail"; any other content keeps the dialog open.
            override fun invoke(scope: Any?, layout: Any?, edit: Any?) = (edit as EditText).text.toString() == "Mail"
        }
        DialogHelpers.addTextInput(dialog, "Name", "Email", null, 0, InputType.TYPE_CLASS_TEXT, "Rename", null, accept, null, 0)
        val shown = dialog.show()
        val edit = shown.findViewById<EditText>(R.id.edit_text)!!
        // The field is pre-filled with the given text, "Email".
        assertEquals("Email", edit.text.toString())
        // "Email" is rejected, so the dialog must still be showing after the click.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(shown.isShowing)
        edit.setText("Mail")
        // After the text is changed to the accepted value, the same button closes the dialog.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(shown.isShowing)
    }
}
