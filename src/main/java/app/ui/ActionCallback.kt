package app.ui

import android.app.Activity

/** A dialog's close callback; action 10 closes the screen that owns the dialog. */
class ActionCallback(val action: Int, val owner: DialogOwner) : (Any?, Any?) -> Any? {
    override fun invoke(dialog: Any?, scope: Any?): Any? {
        (owner as Activity).finish()
        return Unit
    }
}
