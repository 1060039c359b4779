package app.ui

import dralalio.launcher.usage.survey.SurveyResponseType
import kotlinx.serialization.Serializable

/** The answer given to a survey question, and when. */
sealed class ResolvedAnswer(val question: SurveyQuestion) {
    /**
     * Set when the answer object is built, in wall-clock milliseconds.
     */
    val timestamp = System.currentTimeMillis()
}

/** The options picked for a choice question. */
class ResolvedChoices(question: ChoiceQuestion, val choices: List<OptionChoice>) : ResolvedAnswer(question)

/** The text given for a text question. */
class ResolvedOption(question: TextQuestion, val text: String) : ResolvedAnswer(question)

/** A picked option with the value stored for it. */
class OptionChoice(val option: SurveyOption, val value: Truncation)

/** The stored value of a picked option: its type, with the user's text for OTHER. */
@Serializable
data class Truncation(val type: SurveyResponseType, val text: String?)

/** The text that the user types in a survey question. */
class OptionValue(var text: String)

/** What the user did with a choice question, and the options picked. */
class ChoiceAnswer(val flag: ResponseFlag, val items: List<SurveyOption>)

/** The user stepped back from a question. */
class SkippedException : Exception()
