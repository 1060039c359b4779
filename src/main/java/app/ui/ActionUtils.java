package app.ui;

/** Runs and orders action items. */
public final class ActionUtils {
    private ActionUtils() {
    }

    public static void execute(ActionContext context, SessionAction action) {
        context.execute(action);
    }

    /** Higher priority sorts first; a list item that is no action item counts as priority 0. */
    public static int compare(BaseActionItem item, ClickInfo other) {
        int otherPriority = other instanceof BaseActionItem ? ((BaseActionItem) other).getPriority() : 0;
        // The arguments are swapped so higher priority sorts first: priorities 5 and 2 give a
        // negative result.
        return Integer.compare(otherPriority, item.getPriority());
    }
}
