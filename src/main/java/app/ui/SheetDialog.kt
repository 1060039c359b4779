/*
 * Builds a BottomSheetDialog from a BottomSheetBuilder: the title, each item as a view in one
 * vertical column, then the optional layout. Buttons, tiles, the layout's listener and cancel all
 * get the same ContextScope holding the context, column and dialog. Their callbacks are started
 * without being awaited, so each completion lands in IgnoreResult.
 */
package app.ui

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import dralalio.launcher.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** Where a button's action ends when the program does not wait for it: a failure is thrown. */
internal val IgnoreResult = object : Continuation<Any?> {
    override val context get() = EmptyCoroutineContext
    // A callback's failure is rethrown here, and a success value is dropped.
    override fun resumeWith(result: Result<Any?>) { result.getOrThrow() }
}

/** Shows the built sheet: its title, then each item from its layout, in order; a button press closes it. */
fun BottomSheetBuilder.show(): BottomSheetDialog {
    val dialog = BottomSheetDialog(context)
    val inflater = LayoutInflater.from(context)
    val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val scope = ContextScope(context, column, dialog)
    // Each tile maps to its check box, null where the layout has none, so an exclusive tap can
    // reach its siblings.
    val tiles = LinkedHashMap<TileItem, CompoundButton?>()
    title?.let { column.addView(TextView(context).apply { id = R.id.sheet_title; text = it; contentDescription = this@show.contentDescription }) }
    for (item in items) {
        column.addView(when (item) {
            is HeaderItem -> TextView(context).apply { text = item.text }
            is DividerItem -> View(context).apply { minimumHeight = 1 }
            is MessageItem -> (inflater.inflate(item.layout, column, false) as TextView).apply {
                text = item.text
                setTextIsSelectable(item.selectable)
                movementMethod = LinkMovementMethod.getInstance()
            }
            is ButtonItem -> (inflater.inflate(item.layout, column, false) as TextView).apply {
                text = item.text
                setOnClickListener {
                    // The callback is started first, then the sheet closes whatever it returns.
                    item.callback?.invoke(scope, it, IgnoreResult)
                    dialog.dismiss()
                }
            }
            is TileItem -> inflater.inflate(item.layout, column, false).apply {
                findViewById<TextView>(R.id.tile_title)!!.text = item.primaryText
                findViewById<TextView>(R.id.tile_summary)!!.text = item.secondaryText
                val check = findViewById<CompoundButton?>(R.id.tile_selection)
                check?.isChecked = item.selected
                tiles[item] = check
                setOnClickListener {
                    // An exclusive tile clears the others of its mode; any other tile toggles.
                    val exclusive = item.mode?.isExclusive == true
                    if (exclusive) tiles.forEach { (tile, box) ->
                        if (tile.mode === item.mode) {
                            tile.selected = false
                            box?.isChecked = false
                        }
                    }
                    // An exclusive tap first clears every tile of its mode, itself included, so
                    // tapping a selected exclusive tile leaves it selected; a selected
                    // non-exclusive tile becomes cleared.
                    item.selected = exclusive || !item.selected
                    check?.isChecked = item.selected
                    (item.onClick ?: item.checkboxCue)?.invoke(scope, it, IgnoreResult)
                }
            }
            else -> continue
        })
    }
    // A layoutResId of 0 means no layout; otherwise it goes below all items and its listener binds
    // with the same scope.
    if (layoutResId != 0) column.addView(inflater.inflate(layoutResId, column, false).also { listener?.bind(it, scope) })
    dialog.setContentView(column)
    // Only a cancel, such as back or a tap outside, calls cancelCallback, with a null view;
    // dismissing after a button press does not.
    dialog.setOnCancelListener { cancelCallback?.invoke(scope, null, IgnoreResult) }
    dialog.show()
    return dialog
}
