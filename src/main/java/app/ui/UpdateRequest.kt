package app.ui

/** A request to update an entry's four values. */
class UpdateRequest(
    val key: EntryKey,
    val first: Int?,
    val second: Int?,
    val third: Int?,
    val fourth: Int?,
    val repository: EntryRepositoryImpl,
)
