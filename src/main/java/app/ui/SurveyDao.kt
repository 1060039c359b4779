package app.ui

import dralalio.launcher.usage.survey.SurveyQuestionType

/** The survey's stored answers. */
interface SurveyDao {
    val db: Any

    suspend fun insert(type: SurveyQuestionType, value: String?)

    suspend fun insert(item: SurveyItem)
}
