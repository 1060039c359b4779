package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a list item's view. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adds nothing to RecyclerView's holder; the view is passed straight up.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
