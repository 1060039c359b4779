package app.ui

import android.text.format.DateUtils
import java.text.DateFormat

suspend fun UnlockedPurchaseView.dateFormatCoroutine() {
    val lowestPrice = findLowestPrice()
    manageVisible = lowestPrice == null || !Log.isWithin(lowestPrice, DateUtils.DAY_IN_MILLIS)
    dateText = try {
        // A null lowestPrice makes format throw IllegalArgumentException, leaving dateText null.
        DateFormat.getDateInstance().format(lowestPrice)
    } catch (e: IllegalArgumentException) {
        ErrorReporter.report(e, "Cannot format $lowestPrice")
        null
    }
}
