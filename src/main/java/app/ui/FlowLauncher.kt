/*
 * Starts the requested flow; the terms migration shows a dialog. Only its accept button writes
 * TERMS_VERSION to the preferences under TERMS_ACCEPTED_VERSION_KEY. Closing the dialog any other
 * way stores nothing, so the saved version stays as it was.
 */
package app.ui

import android.app.AlertDialog
import android.content.SharedPreferences
import dralalio.launcher.R

/** Starts the program's flows. */
class FlowLauncher(private val preferences: SharedPreferences) {

    fun launch(type: FlowType, host: FlowHost) {
        when (type) {
            // The updated terms: accepting them stores their version.
            FlowType.TERMS_MIGRATION -> AlertDialog.Builder(host.context)
                .setTitle(R.string.terms_updated_title)
                .setMessage(R.string.terms_updated_text)
                .setPositiveButton(R.string.button_accept) { _, _ ->
                    PreferenceValue(preferences, TERMS_ACCEPTED_VERSION_KEY, null, 4).setValue(TERMS_VERSION)
                }
                .show()
        }
    }

    companion object {
        const val TERMS_ACCEPTED_VERSION_KEY = "dralalio.launcher.key.TERMS_ACCEPTED_VERSION"
        const val TERMS_VERSION = 1
    }
}
