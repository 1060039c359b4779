package dralalio.launcher.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickInfo
import app.ui.LayoutContext
import app.ui.ItemViewHolder

/**
 * The home screen's list: each item is bound through its own bind code and a tap goes to its own
 * click code. A view type (an item's typeValue) gets its views from [viewHolderFactories].
 */
class ClickInfoAdapter(private val layoutContext: LayoutContext) : RecyclerView.Adapter<ItemViewHolder>() {
    /**
     * Callers change [items] directly and must notify the adapter afterwards.
     */
    val items = ArrayList<ClickInfo>()
    val viewHolderFactories = HashMap<Int, (ViewGroup) -> ItemViewHolder>()

    override fun getItemCount() = items.size

    /**
     * Each typeValue needs a factory in [viewHolderFactories].
     */
    override fun getItemViewType(position: Int) = items[position].typeValue

    /**
     * An unregistered view type makes getValue throw NoSuchElementException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewHolderFactories.getValue(viewType)(parent)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        item.applyVisibility(holder)
        // Set at each bind, so a reused holder clicks the item it now shows; the click's result is
        // dropped.
        holder.itemView.setOnClickListener { item.tryHandleClick(layoutContext, holder, it) }
    }
}
