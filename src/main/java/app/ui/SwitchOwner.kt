package app.ui

import android.net.Uri

/** What a picked file goes to (resetSwitchBlock): the query that starts the picker, and what takes the file. */
interface SwitchOwner {
    /**
     * The query that starts the picker whose file handleData takes.
     */
    val intentQuery: IntentQueryBase

    /** Takes the picked file; with [noBackup] it is kept out of the backup. */
    fun handleData(data: Uri, noBackup: Boolean)
}
