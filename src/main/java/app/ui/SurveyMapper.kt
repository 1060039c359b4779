package app.ui

/** Maps survey answers to what is stored. */
open class SurveyMapper
