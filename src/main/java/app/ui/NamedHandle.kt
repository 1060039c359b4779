package app.ui

import android.content.SharedPreferences

/** A settings item stored under its key: it loads its value and binds itself into its row. */
open class NamedHandle(val key: String) {
    /**
     * Read by bind on every call. An item turned off shows its row as not enabled.
     */
    var enabled = true
    /**
     * Null until assigned. loadValue overrides that read from it need it set first.
     */
    var sharedPreferences: SharedPreferences? = null

    /** The row's layout; 0 for an item without a row of its own. */
    open val layoutResource: Int = 0

    open fun loadValue() {}

    open fun bind(holder: PreferenceHolder) {
        // Overrides should call this so the row keeps following enabled.
        holder.itemView.isEnabled = enabled
    }
}
