package app.ui

import dralalio.launcher.text.RemoteFont
import kotlin.jvm.internal.Ref

/**
 * Numbers each font of the list ([position]) and keeps it with its number when its name matches
 * the query, or its converted name the converted query. None is kept when the query cannot name a
 * font of the server ([fetchRemote] false).
 */
class FontMatchMapper(
    private val repository: FontPickerModel,
    private val matcher: QueryMatcher,
    private val convertedMatcher: QueryMatcher,
    private val position: Ref.IntRef,
    private val fetchRemote: Boolean,
) : (RemoteFont) -> IndexedValue<RemoteFont>? {
    override fun invoke(font: RemoteFont): IndexedValue<RemoteFont>? {
        // The counter advances for every font, matched or not, so the index is the font's place in
        // the whole list.
        val index = position.element++
        val converted = (repository.textSource as TextConverter).convert(font.name, false).orEmpty()
        // A null conversion becomes empty, and that empty name still goes to the converted
        // matcher.
        val found = matcher.matches(font.name) || convertedMatcher.matches(converted)
        // Matching runs even when fetchRemote is false, and the position still advances.
        return if (fetchRemote && found) IndexedValue(index, font) else null
    }
}
