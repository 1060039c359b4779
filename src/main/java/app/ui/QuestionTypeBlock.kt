/*
 * Inserts one question type and its optional value through the survey dao when the block is run.
 */
package app.ui

import dralalio.launcher.usage.survey.SurveyQuestionType

/** Stores a question type. */
class QuestionTypeBlock(
    private val dao: SurveyDao,
    private val type: SurveyQuestionType,
    private val value: String?,
    val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = dao.insert(type, value)
}
