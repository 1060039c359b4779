package dralalio.launcher.usage.survey

/** The answers that the usage survey offers; OTHER takes the user's own text. */
enum class SurveyResponseType {
    LESS_SCREEN_TIME,
    FEWER_DISTRACTIONS,
    MORE_FOCUS,
    OTHER,
    /**
     * The user chose to give no answer.
     */
    DECLINE_TO_ANSWER,
}
