package app.ui

import dralalio.launcher.usage.survey.SurveyQuestionType
import dralalio.launcher.usage.survey.SurveyResponseType

/** A question of the usage survey, keyed by its type and id. */
sealed class SurveyQuestion(val type: SurveyQuestionType, val id: String, val title: CharSequence, val subtitle: CharSequence?)

/** A question answered by picking options. */
class ChoiceQuestion(id: String, title: CharSequence, subtitle: CharSequence?, val options: List<SurveyOption>) :
    SurveyQuestion(SurveyQuestionType.CHOICE, id, title, subtitle)

/** A question answered with text. */
class TextQuestion(id: String, title: CharSequence, subtitle: CharSequence?) :
    SurveyQuestion(SurveyQuestionType.TEXT, id, title, subtitle)

/** An option of a choice question. */
class SurveyOption(val type: SurveyResponseType, val label: CharSequence)
