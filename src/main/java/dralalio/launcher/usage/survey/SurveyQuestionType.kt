package dralalio.launcher.usage.survey

/** The kind of a survey question. */
enum class SurveyQuestionType {
    /**
     * Answered by picking one of fixed responses.
     */
    CHOICE,
    TEXT,
}
