package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a list item's view. */
public class ViewHolder2 extends RecyclerView.ViewHolder {
    public ViewHolder2(View itemView) {
        super(itemView);
    }
}
