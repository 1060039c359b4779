package app.ui

import dralalio.launcher.categorization.database.BinaryAppCategoryDatabaseException
import java.nio.ByteBuffer
import java.util.zip.CRC32

/**
 * The app-category database: the category flags of each package. Its bytes: the header "ACDB", the version 1,
 * the CRC-32 of what follows, the number of entries, then each package name (its length and UTF-8 bytes) and flags.
 */
class DatabaseCodec(private val categories: Map<String, Long>) {

    /** The package's category flags; 0 when the database has none for it. */
    fun decode(packageName: String): Long = categories[packageName] ?: 0

    companion object {
        /**
         * The bytes "ACDB" read as one int.
         */
        private const val HEADER = 0x41434442

        fun decode(buffer: ByteBuffer): Result<DatabaseCodec> {
            // 12 bytes cover the header, version and checksum; failure codes 1, 2 and 3 mark a bad
            // header, version and checksum.
            if (buffer.remaining() < 12 || buffer.int != HEADER) return failure(1)
            if (buffer.int != 1) return failure(2)
            val checksum = buffer.int
            // The CRC covers every byte after the checksum; duplicate leaves the buffer's position
            // where entry reading starts.
            if (CRC32().apply { update(buffer.duplicate()) }.value.toInt() != checksum) return failure(3)
            val categories = HashMap<String, Long>()
            // An entry list cut short throws BufferUnderflowException instead of giving a failure
            // result.
            repeat(buffer.int) {
                // Name lengths are signed 16-bit values.
                val name = ByteArray(buffer.short.toInt()).also { buffer.get(it) }
                categories[String(name, Charsets.UTF_8)] = buffer.long
            }
            return Result.success(DatabaseCodec(categories))
        }

        private fun failure(code: Int) = Result.failure<DatabaseCodec>(BinaryAppCategoryDatabaseException(code))
    }
}
