package app.ui

/** Stores a survey answer. */
class SurveyItemBlock(val kind: Int, private val dao: SurveyDao, private val item: SurveyItem) : suspend () -> Unit {
    /**
     * Inserts a new row, so an answer already stored for the question fails.
     */
    override suspend fun invoke() = dao.insert(item)
}
