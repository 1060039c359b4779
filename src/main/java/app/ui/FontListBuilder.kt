package app.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the fonts of [repository] that match [query] or its converted form, as one ordered list.
 */
class FontListBuilder(
    private val query: String,
    private val repository: FontPickerModel,
) {
    suspend fun emitTo(collector: FlowCollector<List<*>>) {
        // Only uppercase A to Z or characters CharRules allows pass; an empty query passes too,
        // since all() is true on empty input.
        val shouldFetchGoogleFonts = query.all { it in 'A'..'Z' || CharRules.isAllowed(it) }
        val proNormalBeforeCloudQuery = QueryMatcher(query)

        // The query is also matched in its converted form.
        val remoteSearch = (repository.textSource as TextConverter).convert(query, false)
        // A null conversion result becomes an empty string for the second matcher.
        val proBoldAfterCloudQuery = QueryMatcher(remoteSearch.orEmpty())

        val fontList = IntHolder(0)
        val candidates = SequenceAdapter(0, repository.fonts.current())

        val fsFonts = SequenceOps.mapNotNull(
            FilterSequence(candidates, false, NullCheck.INSTANCE),
            FontMatchMapper(repository, proNormalBeforeCloudQuery, proBoldAfterCloudQuery, fontList, shouldFetchGoogleFonts),
        )

        val sorted = SequenceOps.toList(
            OrderedSequence(5, SequenceAdapter(2, fsFonts), FontOrdering(0, repository))
        )
        // One list is emitted per call, only after the whole sequence is sorted.
        collector.emit(sorted)
    }
}
