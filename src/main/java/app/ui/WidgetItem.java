package app.ui;

import android.view.View;
import android.view.ViewGroup;

/** A home-screen list item that stands like a widget, {@code itemHeight} px high. */
public abstract class WidgetItem extends ClickInfo {
    public final int itemHeight;

    public WidgetItem(int itemHeight, long typeId, int typeValue) {
        // ClickInfo takes typeValue before typeId, the reverse of this constructor's order.
        super(typeValue, typeId);
        this.itemHeight = itemHeight;
    }

    /** A tap on one of the item's own views. */
    public abstract void onItemClick(LayoutContext layoutContext, ItemViewHolder viewHolder, View view);

    public abstract int getKind();

    @Override
    public void bindView(ItemViewHolder viewHolder) {
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // Sets params only when the height differs, since setLayoutParams requests a new layout. A
        // view without params keeps its size.
        if (params != null && params.height != itemHeight) {
            params.height = itemHeight;
            viewHolder.itemView.setLayoutParams(params);
        }
    }
}
