/*
 * Checks that KeyHolder.cleanExpiredKeys passes the key of every entry returned by
 * loadExpiredEntries to the KeyStore's removeKey, in list order.
 */
package app.ui

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ExpiredKeyCleanerTest {

    @Test
    fun cleanExpiredKeysRemovesTheKeyOfEveryExpiredEntry() {
        val removed = mutableListOf<String>()
        val holder = object : KeyHolder(object : KeyStore {
            override fun removeKey(key: String) {
                removed += key
            }
        }) {
            // Two expired entries, a and b, are expected to be removed in this order.
            override fun loadExpiredEntries() = listOf(EntrySnapshot(Entry("a")), EntrySnapshot(Entry("b")))
        }

        runBlocking { holder.cleanExpiredKeys() }

        assertEquals(listOf("a", "b"), removed)
    }
}
