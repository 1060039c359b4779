package app.ui

import android.app.Activity
import android.content.Intent

/**
 * Lets the user pick a file and passes the picked URI
 * to the provided SwitchOwner.
 */
internal suspend fun resetSwitchBlock(owner: SwitchOwner) {
  val intent = Intent(Intent.ACTION_GET_CONTENT)
      .addCategory(Intent.CATEGORY_OPENABLE)
      .setType("*/*")
  val intentQuery: IntentQueryBase = owner.intentQuery
  // The request code 5404 passes with the query; a null result counts as no pick.
  val raw: Any? = dispatchIntentQuery(intentQuery, intent, 5404)
  val result = raw as ActivityResult?
  if (result != null && result.resultCode == Activity.RESULT_OK) {
    val data = result.data?.data
    if (data != null) {
      owner.handleData(data, false)
    }
  }
}
