/*
 * An action item whose type depends on one group bit and whose action runs a session action for
 * its icon holders. A tap either refreshes the icon controller directly, when autoRun is set, or
 * falls back to the base tap handling. Its config is a fixed HintSettings built from the hint
 * resource at construction.
 */
package app.ui;

import android.view.View;

public class TimedActionItem extends BaseActionItem implements ConfigurableItem {

    public final ItemIconHolder session;
    public final HintSettings hintSettings;
    public final boolean autoRun;
    public final IconController callback;

    public TimedActionItem(ItemIconHolder session, ItemIconHolder item, int hintResId, boolean less, IconController callback, int group) {
        super(typeFor(group), item, 0L, null, 12);
        this.session = session;
        // The less argument becomes autoRun, which decides how onTap behaves.
        this.autoRun = less;
        this.callback = callback;
        this.hintSettings = new HintSettings(3, hintResId, 4, 0);
    }

    private static int typeFor(int group) {
        // Group 0x12 has bit 0x10 set and gives 47; group 0x02 does not and gives 62.
        if ((group & 0x10) != 0) {
            return 47;
        } else {
            return 62;
        }
    }

    @Override
    public final boolean performAction(ActionContext context, ActionRequest request, View view) {
        ActionUtils.execute(context, new SessionAction(session, item));
        // Always reports the action as handled.
        return true;
    }

    @Override
    public void onTap(TapContext context, ActionRequest request, View view) {
        if (autoRun) {
            // With autoRun set, the base tap handling is skipped entirely.
            callback.refresh();
        } else {
            super.onTap(context, request, view);
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public final ActionConfig getConfig() {
        return hintSettings;
    }

    @Override
    public final int compareTo(Object other) {
        // The other object must be a ClickInfo or the cast throws; ordering comes from
        // ActionUtils.compare.
        return ActionUtils.compare(this, (ClickInfo) other);
    }
}
