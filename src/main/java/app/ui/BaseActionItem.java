package app.ui;

import android.view.View;

/**
 * A list item that runs an action on a launcher item. Bit 4 of defaults gives it a fresh id from
 * the shared counter instead of the id passed in.
 */
public abstract class BaseActionItem extends ClickInfo implements Comparable {
    public final ItemIconHolder item;

    public BaseActionItem(int typeValue, ItemIconHolder item, long typeId, Object tag, int defaults) {
        // If bit 4 is set, typeId is ignored. For example, defaults 5 (4 | 1) takes the next value
        // of the shared counter.
        super(typeValue, (defaults & 4) != 0 ? IdGenerator.counter.getAndIncrement() : typeId);
        this.item = item;
    }

    public abstract boolean performAction(ActionContext context, ActionRequest request, View view);

    /** A tap runs the action. */
    public void onTap(TapContext context, ActionRequest request, View view) {
        // The result of performAction is dropped on a tap.
        performAction(context, request, view);
    }

    public abstract int getPriority();

    @Override
    public void bindView(ItemViewHolder viewHolder) {
    }
}
