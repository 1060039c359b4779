package app.ui

import java.util.concurrent.locks.ReentrantLock

/** A database's change notifications: where the changed tables are kept ([store]) and who hears of them ([repository]). */
class ChangeTracker(val store: Any, val repository: Any)

/** Keeps the names of the tables that changed. */
fun interface ChangeStore {
    fun apply(tables: Set<String>)
}

/** The observers of a database's tables, each with the tables that it watches, guarded by [lock]. */
class ObserverMap {
    val lock = ReentrantLock()
    /**
     * Read or change only while holding lock; it is linked, so observers keep adding order.
     */
    val entries = LinkedHashMap<TableObserver, ObserverEntry>()
}

/** Hears the names of the changed tables that it watches. */
fun interface TableObserver {
    fun handle(tables: Set<String>)
}

/** An observer that hears of changes some other way, so the tracker leaves it out. */
interface IgnoredObserver : TableObserver

/** An observer with the tables that it watches. */
class ObserverEntry(val target: TableObserver, val keysArray: Array<String>) {
    /**
     * A set built from keysArray for lookups; duplicate table names collapse to one.
     */
    val entryKeys: Set<String> = keysArray.toSet()
}
