package app.ui

import android.content.Context
import android.content.Intent
import dralalio.launcher.ui.HomeActivity

/** Where the program's screens navigate to. */
class Destinations(private val context: Context) {
    /**
     * A new explicit intent on every call, built from the stored context.
     */
    fun home(): Intent = Intent(context, HomeActivity::class.java)
}
