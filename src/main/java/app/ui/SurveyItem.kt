package app.ui

import dralalio.launcher.usage.survey.SurveyQuestionType

/** One answer of the usage survey. */
class SurveyItem(val type: SurveyQuestionType, val value: String?)
