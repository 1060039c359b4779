/*
 * Refreshes the repository, then stores a true flag in its preferences; a PrException from either
 * step is reported, not thrown.
 */
package app.ui

import androidx.core.content.edit

import dralalio.launcher.util.exception.PrException

class RatePromptFlagSaver(private val repository: DataRepository) {
    suspend fun save() {
        try {
            repository.refresh()
        } catch (e: PrException) {
            ErrorReporter.report(e)
            // A failed refresh ends here, so the flag stays unwritten.
            return
        }
        try {
            repository.prefs.edit { putBoolean("dralalio.launcher.key.BPixDkGG9H", true) }
        } catch (e: PrException) {
            ErrorReporter.report(e)
        }
    }
}
