package app.ui

/**
 * A write of a launcher item's row: the [time] it was used at and its [flags] (DatabaseWriteContinuation packs
 * them); the program's version code and a count come with it.
 */
class UpdateJob(val time: Long, val versionCode: Int, val count: Int, val key: ItemKey, val flags: Int)
