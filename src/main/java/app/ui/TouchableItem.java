/*
 * Binds an item view to its host, optionally installing a touch listener backed by a host action,
 * then registers the item with a callback.
 */
package app.ui;

import android.view.View;

public final class TouchableItem extends ItemHolder {

    public TouchableItem(ItemHost host, View view, boolean enableTouch) {
        super(host, view);
        if (enableTouch) {
            HostAction touchRunnable = new HostAction(5, host);
            host.getClass();
            view.setOnTouchListener(new ItemTouchListener(this, touchRunnable, host));
        }
        host.attachItem(this, view, new ItemCallback(enableTouch, host, 0));
    }

}
