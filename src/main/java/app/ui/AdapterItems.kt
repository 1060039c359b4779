/*
 * Holds the list an adapter shows; each submit swaps in the new list and has the adapter redraw
 * every row.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

/** The items that an adapter shows. */
class AdapterItems(private val adapter: RecyclerView.Adapter<*>) {
    private var items: List<Any> = emptyList()

    val size: Int
        get() = items.size

    fun submit(newItems: List<Any>) {
        items = newItems
        adapter.notifyDataSetChanged()
    }

    fun get(position: Int): Any = items[position]
}
