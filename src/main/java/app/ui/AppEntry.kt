package app.ui

/** A row of the launcher database's apps: the app's activity, its user's serial number and its list state. */
class AppEntry(
    val id: Int,
    val packageName: String,
    val className: String,
    val user: Long,
    val label: String,
    val flags: Int,
    val lastUsed: Long,
    val rank: Int?,
    val hidden: Boolean,
    val disabled: Boolean,
) {
    /** The name the user gave the app (CaseDispatcher 6), shown in place of [label]; a refresh keeps it. */
    var customLabel: String? = null
}
