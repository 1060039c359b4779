/*
 * Computes manageVisible and memberSince from findLowestPrice's result, and reports a failed date
 * format instead of throwing.
 */
package app.ui

import android.text.format.DateUtils
import java.text.DateFormat

suspend fun UnlockedPurchaseView.dateFormatCoroutine() {
    val lowestPrice = UnlockedPurchaseView.findLowestPrice(this)
    // Visible when there is no value or Log.isWithin says it is not within one day.
    manageVisible = lowestPrice == null || !Log.isWithin(lowestPrice, DateUtils.DAY_IN_MILLIS)
    memberSince = try {
        // A null lowestPrice makes format throw IllegalArgumentException, leaving memberSince null.
        DateFormat.getDateInstance().format(lowestPrice)
    } catch (e: IllegalArgumentException) {
        ErrorReporter.report(e, "Cannot format $lowestPrice")
        null
    }
}
