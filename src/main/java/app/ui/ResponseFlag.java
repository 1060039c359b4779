package app.ui;

/** The answer that a dialog button or tile stands for. */
public enum ResponseFlag {
    POSITIVE,
    NEGATIVE,
    /**
     * QuestionDispatcher maps both Back and cancel to NEUTRAL.
     */
    NEUTRAL
}
