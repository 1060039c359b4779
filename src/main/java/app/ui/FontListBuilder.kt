package app.ui

import kotlin.jvm.internal.Ref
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

        val fontList = Ref.IntRef()
        val candidates = repository.fonts.current().asSequence()

        val fsFonts = candidates.filterNotNull().mapNotNull(
            FontMatchMapper(repository, proNormalBeforeCloudQuery, proBoldAfterCloudQuery, fontList, shouldFetchGoogleFonts),
        )

        val sorted = fsFonts.sortedWith(FontOrdering(0, repository)).toList()
        // One list is emitted per call, only after the whole sequence is sorted.
        collector.emit(sorted)
    }
}
