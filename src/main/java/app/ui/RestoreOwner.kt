package app.ui

import android.content.Context

/** What restoring purchases needs: the store that restores them, where to tell the result and where errors go. */
class RestoreOwner(val context: Context, val store: BillingStore, val errorHandler: ErrorHandler)
