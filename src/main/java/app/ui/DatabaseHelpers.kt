/*
 * Top-level helpers that map small integer codes to text or flags, guard integers where 0 means
 * absent, fill maps and StringBuilders, and load a category database. The code tables start at 1,
 * and each either returns the text "null" or throws NullPointerException for any other code.
 * loadCategoryDatabase reads bytes from a source, decodes them through DatabaseCodec and sorts the
 * failures by stage. sequentialCodes is shared state that copyPrefix reads.
 */
@file:JvmName("DatabaseHelpers")

package app.ui

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.categorization.database.BinaryAppCategoryDatabaseException
import dralalio.launcher.categorization.source.CategoryDatabaseRetrievalException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Holds the codes 1 through 29 in order; copyPrefix copies from the start of it.
 */
val sequentialCodes = IntArray(29) { it + 1 }

val defaultCounterInstance: CapacityHolder = CapacityHolder(5)

fun startBuilder(s: String): StringBuilder = StringBuilder().append(s)

/**
 * Only codes 1 and 2 have text; any other code throws instead of returning "null".
 */
fun describeFileError(i: Int): String = when(i) {
    1 -> "Invalid file"
    2 -> "IO Exception"
    else -> throw NullPointerException()
}

/**
 * The cast requires an IntentQueryService, and any other implementation throws ClassCastException;
 * the third query argument is always null.
 */
suspend fun dispatchIntentQuery(queryService: IntentQueryBase, intent: Intent, i: Int): Any? =
    (queryService as IntentQueryService).query(intent, i, null)

/**
 * For example, 5 gives 4, but 1 gives 0, which the checked helpers here would then reject.
 */
fun decrementChecked(i: Int): Int {
    if (i == 0) throw NullPointerException()
    return i - 1
}

/**
 * Only the first operand is checked, so i1 may be 0.
 */
fun equalsChecked(i: Int, i1: Int): Boolean {
    if (i == 0) throw NullPointerException()
    return i == i1
}

/**
 * Each call builds a new map with one entry.
 */
fun newClassMap(c: Class<*>, y: ServiceProvider): HashMap<Class<*>, ServiceProvider> {
    return HashMap<Class<*>, ServiceProvider>().apply {
        this[c] = y
    }
}

/**
 * For example, i = 3 gives [1, 2, 3]; i above 29 makes copyInto throw, and a negative i fails when
 * the array is created.
 */
fun copyPrefix(i: Int): IntArray {
    val iArray = IntArray(i)
    sequentialCodes.copyInto(iArray, endIndex = i)
    return iArray
}

/**
 * The builder is changed in place, and the result is its whole content, not just the appended
 * part.
 */
fun appendIntAndChar(builder: StringBuilder, i: Int, c: Char): String =
    builder.append(i).append(c).toString()

fun appendTwoStrings(builder: StringBuilder, s: String, s1: String): String =
    builder.append(s).append(s1).toString()

/**
 * Both operands must be non-zero; 7 and 2 give 5.
 */
fun subtractChecked(i: Int, i1: Int): Int {
    if (i == 0 || i1 == 0) throw NullPointerException()
    return i - i1
}

/**
 * The given handle is registered, but a new handle built from s is returned.
 */
fun registerAndWrap(registry: HandlerRegistry, handle: NamedHandle, s: String): NamedHandle {
    registry.register(handle)
    return NamedHandle(s)
}

fun appendLongAndString(builder: StringBuilder, l: Long, s: String): String =
    builder.append(l).append(s).toString()

/**
 * If s equals s1, the second put overwrites the value, and the key keeps its first insertion
 * position.
 */
fun putIntAndInteger(i: Int, map: LinkedHashMap<String, Any?>, s: String, s1: String, integer: Int?) {
    map[s] = i
    map[s1] = integer
}

/**
 * An unknown code gives the text "null" rather than an exception.
 */
fun describeAccessState(i: Int): String = when(i) {
    1 -> "ENABLED"
    2 -> "READ_ONLY"
    3 -> "WRITE_ONLY"
    4 -> "DISABLED"
    else -> "null"
}

// Read failures are passed on as they are; decoding failures are wrapped.
suspend fun loadCategoryDatabase(source: SuspendDataSource, i: Int): Result<Any?> {
    // Any failure at this step comes from reading and not from decoding.
    val result = source.read(i)
    val readError = result.exceptionOrNull()
    if (readError != null) {
        // The cast assumes every read failure is a CategoryDatabaseRetrievalException; any other
        // type throws ClassCastException.
        return Result.failure(readError as CategoryDatabaseRetrievalException)
    }
    // A successful read must carry a non-null ByteBuffer, or the cast throws.
    val decoded = DatabaseCodec.decode(result.getOrNull() as ByteBuffer)
    val decodeError = decoded.exceptionOrNull()
    if (decodeError != null) {
        // Decoding errors are wrapped with code 1 so that callers see a single exception type.
        return Result.failure(
            CategoryDatabaseRetrievalException(
                1,
                decodeError as BinaryAppCategoryDatabaseException
            )
        )
    }
    // On success the decoder's Result is returned unchanged.
    return decoded
}

fun describeRetrievalError(i: Int): String = when(i) {
    1 -> "Requested access mode is unavailable"
    2 -> "Error while retrieving the database"
    else -> throw NullPointerException()
}

fun concatStrings(s: String, s1: String): String = s + s1

/**
 * Text i becomes the dialog message together with i1, and the text for i2 is returned separately.
 */
fun copyTextToTarget(r: ActivityRef, i: Int, dialog: DialogBuilder, i1: Int, i2: Int): CharSequence {
    dialog.setMessage(r.getText(i), i1)
    return r.getText(i2)
}

fun concatToBuilder(s: String, s1: String, s2: String): StringBuilder =
    StringBuilder(s).append(s1).append(s2)

fun describeStatusCode(i: Int): String = when(i) {
    1 -> "OK"
    2 -> "TRANSIENT_ERROR"
    3 -> "FATAL_ERROR"
    4 -> "INVALID_PAYLOAD"
    else -> "null"
}

/**
 * Codes 1 and 3 yield true, and codes 2 and 4 yield false.
 */
fun isSuccessCode(i: Int): Boolean = when(i) {
    1 -> true
    2 -> false
    3 -> true
    4 -> false
    else -> throw NullPointerException()
}

fun describeHeaderError(i: Int): String = when(i) {
    1 -> "Invalid header"
    2 -> "Unsupported version"
    3 -> "Invalid checksum"
    else -> throw NullPointerException()
}

/**
 * Codes 1 and 2 yield true, and codes 3 and 4 yield false.
 */
fun isAcceptedCode(i: Int): Boolean = when(i) {
    1 -> true
    2 -> true
    3 -> false
    4 -> false
    else -> throw NullPointerException()
}

/** Code 0 is no value and is rejected, as by the other checked helpers. */
fun checkValue(i: Int) {
    if (i == 0) throw NullPointerException()
}

/**
 * The values are checked in argument order, so the first 0 throws and the rest are not checked.
 */
fun checkFiveValues(i: Int, i1: Int, i2: Int, i3: Int, i4: Int) {
    checkValue(i)
    checkValue(i1)
    checkValue(i2)
    checkValue(i3)
    checkValue(i4)
}

fun describeOverflowPolicy(i: Int): String = when(i) {
    1 -> "SUSPEND"
    2 -> "DROP_OLDEST"
    3 -> "DROP_LATEST"
    else -> "null"
}

fun putIntPair(i: Int, map: LinkedHashMap<String, Any?>, s: String, i1: Int, s1: String) {
    map[s] = i
    map[s1] = i1
}

/**
 * Here s receives the nullable value and s1 receives i, the reverse of putIntAndInteger.
 */
fun putAndReturnInteger(i: Int, map: LinkedHashMap<String, Any?>, s: String, s1: String, integer: Int?): Int? {
    map[s] = integer
    map[s1] = i
    return i
}

/**
 * For example, (3, 4, "w=", ",h=") gives "w=3,h=4".
 */
fun formatIntPair(i: Int, i1: Int, s: String, s1: String): String =
    StringBuilder(s).append(i).append(s1).append(i1).toString()

fun concatThreeStrings(s: String, s1: String, s2: String): String = s + s1 + s2

/**
 * The map is copied first, so later changes to it do not appear in the result.
 */
fun toUnmodifiableMap(map: HashMap<*, *>): Map<*, *> =
    Collections.unmodifiableMap(HashMap(map) as MutableMap<*, *>)

fun applyTextAndGet(r: Context, i: Int, dialog: DialogBuilder, i1: Int): CharSequence {
    dialog.setText(r.getText(i))
    return r.getText(i1)
}

fun describeBackoffPolicy(i: Int): String = when(i) {
    1 -> "EXPONENTIAL"
    2 -> "LINEAR"
    else -> "null"
}

fun putIntegerAndInt(map: LinkedHashMap<String, Any?>, s: String, integer: Int?, i: Int, s1: String) {
    map[s] = integer
    map[s1] = i
}

/**
 * Appends the view's toString text and returns the builder's full content.
 */
fun appendViewInfo(view: RecyclerView, builder: StringBuilder): String =
    builder.append(view.toString()).toString()
