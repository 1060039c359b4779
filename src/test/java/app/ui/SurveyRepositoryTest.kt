/*
 * Drives the usage survey through its dialogs on a Robolectric home screen, then reads back what
 * the survey DAO stored. The helpers act on the latest dialog: check clicks a list row, type fills
 * the edit text, and press clicks a button and then runs the main looper, so the dialog the button
 * led to exists before the next helper looks for it. The tests check that going back keeps earlier
 * answers, that a second run shows and replaces stored answers, and that picking the decline row
 * also sets a stored preference flag.
 */
package app.ui

import android.content.SharedPreferences
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.usage.survey.SurveyQuestionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SurveyRepositoryTest {
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private val koin = GlobalContext.get()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Clicks the row through the list view itself, so the dialog's item click handling runs as it
     * would for a tap.
     */
    private fun check(position: Int) = dialog().listView.let { it.performItemClick(it, position, position.toLong()) }

    private fun type(text: String) = dialog().findViewById<EditText>(R.id.edit_text)!!.setText(text)

    private fun press(which: Int) {
        dialog().getButton(which).performClick()
        // Runs whatever the click posted to the main thread, so that dialog() afterwards returns
        // the dialog the button led to.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun answersAreSteppedThroughAndBackSavedAndADeclineIsKept() {
        home.tapFab().tapRow("Usage survey")
        shadowOf(Looper.getMainLooper()).idle()
        // Rows 3 and 4 are picked on the choice question. The assertions below show row 3 stored
        // as OTHER with the typed text and row 4 as DECLINE_TO_ANSWER, in that order.
        check(3)
        check(4)
        type("  Walks  ")
        press(AlertDialog.BUTTON_POSITIVE)
        // Back from the second question shows the first again, with what was picked.
        press(AlertDialog.BUTTON_NEUTRAL)
        assertTrue(dialog().listView.isItemChecked(3))
        assertEquals("Walks", dialog().findViewById<EditText>(R.id.edit_text)!!.text.toString())
        press(AlertDialog.BUTTON_POSITIVE)
        type("Thanks")
        press(AlertDialog.BUTTON_POSITIVE)

        val dao = koin.get<SurveyDao>()
        val choice = dao.findResponse(SurveyQuestionType.CHOICE, "goal")!!
        // The typed text is trimmed from "  Walks  " to "Walks", and the decline entry has null
        // text. The display string joins the other text and the decline type's name with a comma.
        assertEquals("""[{"type":"OTHER","text":"Walks"},{"type":"DECLINE_TO_ANSWER","text":null}]""", choice.answer)
        assertEquals("Walks, DECLINE_TO_ANSWER", choice.display)
        assertEquals("Thanks", dao.findResponse(SurveyQuestionType.TEXT, "feedback")!!.answer)
        assertTrue(koin.get<SharedPreferences>().getBoolean("dralalio.launcher.key.USAGE_SURVEY_DECLINED", false))
    }

    @Test
    fun takenAgainTheSurveyShowsTheStoredAnswersAndReplacesThem() {
        // Opens the survey afresh, runs the given steps on the choice question, then presses
        // positive to move on to the text question.
        fun take(answer: () -> Unit) {
            home.tapFab().tapRow("Usage survey")
            shadowOf(Looper.getMainLooper()).idle()
            answer()
            press(AlertDialog.BUTTON_POSITIVE)
        }
        take { check(0) }
        type("First")
        press(AlertDialog.BUTTON_POSITIVE)
        // The second run must open with row 0 still checked from the first run. Clicking row 0
        // again unchecks it and row 1 is picked instead, so the stored list holds only one entry.
        take { assertTrue(dialog().listView.isItemChecked(0)); check(0); check(1) }
        assertEquals("First", dialog().findViewById<EditText>(R.id.edit_text)!!.text.toString())
        type("Second")
        press(AlertDialog.BUTTON_POSITIVE)

        val dao = koin.get<SurveyDao>()
        assertEquals("""[{"type":"FEWER_DISTRACTIONS","text":null}]""", dao.findResponse(SurveyQuestionType.CHOICE, "goal")!!.answer)
        assertEquals("Second", dao.findResponse(SurveyQuestionType.TEXT, "feedback")!!.answer)
    }
}
