/*
 * Builds the usage survey from string resources: a goal choice question and a free-text feedback
 * question with a hint.
 */
package app.ui

import android.content.Context
import dralalio.launcher.R
import dralalio.launcher.usage.survey.SurveyResponseType

/** Loads the usage survey's questions from the app's strings. */
object UsageSurveyQuestions : QuestionLoader {
    override fun invoke(context: Any?): List<SurveyQuestion> {
        val resources = (context as Context).resources
        val labels = resources.getStringArray(R.array.usage_survey_goal_options)
        // Labels are matched to enum entries by position, so the string array needs at least as
        // many items as there are entries, or indexing throws.
        val options = SurveyResponseType.entries.mapIndexed { i, type -> SurveyOption(type, labels[i]) }
        return listOf(
            ChoiceQuestion("goal", resources.getText(R.string.usage_survey_goal), null, options),
            TextQuestion("feedback", resources.getText(R.string.usage_survey_feedback), resources.getText(R.string.usage_survey_feedback_hint)),
        )
    }
}
