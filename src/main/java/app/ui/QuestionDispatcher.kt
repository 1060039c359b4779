/*
 * Shows one modal dialog per survey question and suspends until the user answers. run handles
 * choice questions and show handles text questions, and both go through ask. Ask resumes with
 * POSITIVE after writing the typed text to the block's output, or with NEUTRAL on Back or cancel.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import dralalio.launcher.R
import dralalio.launcher.usage.survey.SurveyResponseType
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Puts survey questions to the user, one dialog each: Next answers (POSITIVE); Back, or leaving the
 * dialog, steps back (NEUTRAL).
 */
class QuestionDispatcher(private val context: Context) {

    /** A choice question: the options picked, with the text typed for OTHER in the block's output. */
    suspend fun run(block: OptionResolveBlock): ChoiceAnswer {
        val options = (block.question as ChoiceQuestion).options
        // An option starts ticked when any earlier answer has its type, so stepping back shows the
        // previous picks.
        val checked = BooleanArray(options.size) { i -> block.previous.any { it.type == options[i].type } }
        val other = block.previous.firstOrNull { it.type == SurveyResponseType.OTHER }?.text
        // The text field is added only when some option is of type OTHER. It starts with the text
        // typed for OTHER before.
        val flag = ask(block, other, options.any { it.type == SurveyResponseType.OTHER }) {
            // Each tick changes `checked` in place, and the result below reads it after the dialog
            // closes.
            setMultiChoiceItems(options.map { it.label }.toTypedArray(), checked) { _, i, on -> checked[i] = on }
        }
        // Picks count only on Next. Back or cancel gives an empty list, so earlier picks are not
        // carried forward.
        return ChoiceAnswer(flag, if (flag == ResponseFlag.POSITIVE) options.filterIndexed { i, _ -> checked[i] } else emptyList())
    }

    /** A text question: the text typed goes to the block's output. */
    suspend fun show(block: OptionResolveBlock): ResponseFlag =
        ask(block, block.previousText, true) { setMessage(block.question.subtitle) }

    /**
     * Suspends until a button or a cancel resumes the continuation with the flag for that action.
     */
    private suspend fun ask(block: OptionResolveBlock, text: String?, withInput: Boolean, content: AlertDialog.Builder.() -> Unit) =
        suspendCancellableCoroutine { continuation ->
            val input = if (withInput) LayoutInflater.from(context).inflate(R.layout.dialog_content_text_input, null) else null
            // This is null when withInput is false, so the output text is then set to an empty
            // string.
            val edit = input?.findViewById<EditText>(R.id.edit_text)?.apply { setText(text) }
            val title = context.getString(R.string.survey_question_title, block.index, block.count, block.question.title)
            val dialog = AlertDialog.Builder(context).setTitle(title).apply(content).setView(input)
                .setPositiveButton(R.string.survey_next) { _, _ ->
                    block.output.text = edit?.text?.toString().orEmpty()
                    // The output text is written before resuming, so the caller sees it as soon as
                    // run or show returns.
                    continuation.resume(ResponseFlag.POSITIVE)
                }
                .setNeutralButton(R.string.survey_back) { _, _ -> continuation.resume(ResponseFlag.NEUTRAL) }
                .setOnCancelListener { continuation.resume(ResponseFlag.NEUTRAL) }
                .show()
            // Cancelling the waiting coroutine dismisses the dialog, so no button can resume it
            // later.
            continuation.invokeOnCancellation { dialog.dismiss() }
        }
}
