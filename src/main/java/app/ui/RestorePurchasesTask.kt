/*
 * Asks the store to restore purchases and shows a long toast saying whether any were restored; a
 * BrException goes to the owner's error handler instead, and then no toast is shown.
 */
package app.ui

import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.util.exception.BrException

class RestorePurchasesTask(
    private val owner: RestoreOwner
) {

    suspend fun run() {
        try {
            val restored = owner.store.restorePurchases()
            Toast.makeText(owner.context, if (restored) {
                R.string.purchases_restored
            } else {
                R.string.error_no_purchases_restored
            }, Toast.LENGTH_LONG).show()
        } catch (e: BrException) {
            owner.errorHandler.handle(null, e)
        }
    }
}
