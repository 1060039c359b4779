/*
 * Abstract base for rows of the custom icon dialog: each row holds a selected flag and an icon,
 * always uses the same layout, and subclasses supply long-click, removal and holder creation.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import dralalio.launcher.R;

public abstract class IconDialogItem extends DialogListItem {
    public boolean selected;

    public Drawable icon;

    public abstract boolean onLongClick(View view);

    public abstract void onRemove();

    public abstract Object createViewHolder(IconDialogHolder holder);

    public IconDialogItem(int i) {
        super(i);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.custom_icon_dialog_item;
    }
}
