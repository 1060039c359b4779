/*
 * Runs a survey as a loop over the loaded questions and asks each one through a choice step or a
 * free-text step. It then stores the answers as database rows and tells the sink when a decline
 * answer was chosen. buildResponses drives the loop: collectOptions dispatches choice questions,
 * and resolveOption hands text questions to TextQuestionSteps with a raw continuation. A failure
 * result from either step moves the loop one question back and keeps the answers already given, so
 * they can prefill earlier questions. Database errors are reported and not rethrown.
 */
package app.ui

import android.content.Context
import android.database.SQLException
import android.text.SpannableStringBuilder
import dralalio.launcher.usage.survey.SurveyResponseType
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SurveyRepository(
    val dispatcher: QuestionDispatcher,
    val survey: SurveyDao,
    val mapper: SurveyMapper,
    val context: Context,
    val json: Json,
    val sink: ResponseSink
) {
    companion object {
        /** A result as a suspended call hands it on. */
        @JvmStatic
        fun boxResult(outcome: Any?): Any = Result.success(outcome)
    }

    /**
     * Walks through the loaded questions, stores the collected answers in the database and
     * returns false when the user steps back from the first question.
     */
    suspend fun buildResponses(
        reusePrevious: Boolean,
        loader: QuestionLoader
    ): Boolean {
        @Suppress("UNCHECKED_CAST")
        val questions = loader(context) as List<SurveyQuestion>
        val answers = ArrayList<ResolvedAnswer>()
        // index is the question now shown. answers holds one entry per question reached so far, so
        // stepping back leaves later answers in place for reuse.
        var index = 0
        val count = questions.size
        while (index < count) {
            val question = questions[index]
            val stored = try {
                survey.findResponse(question.type, question.id)
            } catch (e: SQLException) {
                ErrorReporter.report(e)
                null
            }
            // The stored text is only used as a prefill when reusePrevious holds, or, for text
            // questions, when no answer was given in this run.
            var previousText = stored?.answer
            val current = answers.getOrNull(index)
            val result: Result<ResolvedAnswer> = when (question) {
                is ChoiceQuestion -> {
                    // An answer given earlier in this run wins over the stored one, so after a
                    // step back the question shows what was just chosen.
                    val previous = if (current is ResolvedChoices) {
                        current.choices.map { it.value }
                    } else {
                        var decoded: List<Truncation> = emptyList()
                        if (reusePrevious && previousText != null) {
                            try {
                                decoded = json.decodeFromString<List<Truncation>>(previousText)
                            } catch (e: SerializationException) {
                                // unreadable stored answer, start without a preselection
                            }
                        }
                        decoded
                    }
                    // Passes a one-based position, so the third of five questions gets 3 and 5.
                    collectOptions(question, previous, index + 1, count)
                }
                is TextQuestion -> {
                    if (current is ResolvedOption) {
                        previousText = current.text
                    } else if (!reusePrevious) {
                        previousText = null
                    }
                    // If resolveOption returns the suspension marker, the coroutine waits until
                    // the continuation is resumed; otherwise its return value is the outcome at
                    // once.
                    val outcome = suspendCoroutineUninterceptedOrReturn<Any?> {
                        resolveOption(question, previousText, index + 1, count, it)
                    }
                    @Suppress("UNCHECKED_CAST")
                    (if (outcome is Result<*>) outcome else boxResult(outcome)) as Result<ResolvedOption>
                }
            }
            // On failure at the first question, index becomes -1 and the method returns false
            // before anything is stored.
            result.onSuccess { answer ->
                require(index <= answers.size)
                // Overwrites the entry when a question is answered again after a step back, and
                // appends otherwise; require rules out a gap in the list.
                if (index < answers.size) answers[index] = answer else answers.add(answer)
                index++
            }.onFailure {
                // a skipped question steps back to the previous one
                if (--index < 0) return false
            }
        }
        val entities = answers.map { answer ->
            val type = answer.question.type
            val id = answer.question.id
            val question = answer.question
            // The title and subtitle are joined on a new line, so the stored text is
            // "Title\nSubtitle".
            var title: CharSequence = question.title
            val subtitle = question.subtitle
            if (subtitle != null) {
                title = SpannableStringBuilder().append(title).append("\n").append(subtitle)
            }
            val text = title.toString()
            // Choices are joined with ", ": each uses its typed text, else its type name, since
            // only OTHER carries text.
            val display = when (answer) {
                is ResolvedChoices -> answer.choices.joinToString { it.value.text ?: it.value.type.name }
                is ResolvedOption -> answer.text
            }
            // Choices are encoded as a JSON list of Truncation, the same form that is decoded when
            // the answer is reused.
            val encoded = when (answer) {
                is ResolvedChoices -> json.encodeToString(answer.choices.map { it.value })
                is ResolvedOption -> answer.text
            }
            SurveyItem(type, text, id, encoded, display, answer.timestamp, mapper.versionCode, 0L, 0)
        }
        try {
            // With reusePrevious, existing rows are replaced instead of new ones being inserted.
            if (reusePrevious) {
                survey.replaceResponses(entities)
            } else {
                survey.insertResponses(entities)
            }
        } catch (e: SQLException) {
            ErrorReporter.report(e)
        }
        // The sink is called once if any choice answer includes the DECLINE_TO_ANSWER option.
        if (answers.any { answer ->
                answer is ResolvedChoices &&
                    answer.choices.any { it.option.type == SurveyResponseType.DECLINE_TO_ANSWER }
            }
        ) {
            sink.onDeclineToAnswer()
        }
        return true
    }

    suspend fun collectOptions(
        question: ChoiceQuestion,
        previous: List<Truncation>,
        index: Int,
        count: Int
    ): Result<ResolvedChoices> {
        // Receives the free text typed for an OTHER option; the dispatched block fills it.
        val stringOutput = OptionValue("")
        val input2 = dispatcher.run(
            OptionResolveBlock(question, index, count, previous, stringOutput)
        )
        // A NEUTRAL flag means the user stepped back, which the loop in buildResponses treats as a
        // failure.
        if (input2.flag == ResponseFlag.NEUTRAL) return Result.failure(SkippedException())
        val items = input2.items.map { item ->
            OptionChoice(item, Truncation(
                item.type, when (item.type) {
                    // OTHER text is trimmed and capped at 5000 characters; every other type keeps
                    // null text.
                    SurveyResponseType.OTHER -> stringOutput.text.trim().take(5000)
                    else -> null
                }))
        }
        return Result.success(ResolvedChoices(question, items))
    }

    /**
     * Presents a free-text question, prefilled with [text] when given: a [ResolvedOption] with the text typed, or,
     * for a step back, a failure ([SkippedException]). It takes its frame by hand ([TextQuestionSteps]).
     */
    fun resolveOption(question: TextQuestion?, text: String?, index: Int, count: Int, completion: Continuation<Any?>): Any? =
        TextQuestionSteps.resolveOption(this, question, text, index, count, completion)
}
