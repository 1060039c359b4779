package app.ui

import dralalio.launcher.usage.survey.SurveyQuestionType

/** One stored answer of the usage survey: the question (by type and id, [value]) as asked, and the answer. */
class SurveyItem(
    val type: SurveyQuestionType,
    val question: String,
    val value: String,
    val answer: String?,
    val display: String,
    val timestamp: Long,
    val versionCode: Long,
    val uploadedAt: Long,
    val uploadAttempts: Int,
)
