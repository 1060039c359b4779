package app.ui

import dralalio.launcher.text.RemoteFont

/** Orders found fonts A to Z by their converted names; [kind] 0 is this ordering's case. */
class FontOrdering(kind: Int, private val repository: FontPickerModel) : Comparator<IndexedValue<RemoteFont>> {
    /**
     * Null converted names sort as empty, so they come first. The comparison is case-sensitive,
     * and both names are converted on every call.
     */
    override fun compare(a: IndexedValue<RemoteFont>, b: IndexedValue<RemoteFont>): Int {
        val converter = repository.textSource as TextConverter
        return converter.convert(a.value.name, false).orEmpty().compareTo(converter.convert(b.value.name, false).orEmpty())
    }
}
