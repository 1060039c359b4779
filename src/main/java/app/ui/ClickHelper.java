package app.ui;

/** Click and text helpers of list items. */
public final class ClickHelper {
    private ClickHelper() {
    }

    /** A shortcut item opens its activity. */
    public static void handleShortcutClick(LayoutContext context, CorrectionItem item) {
        // Opens the item's component with no extra arguments.
        context.startActivity(item.getComponentKey(), null, null, null);
    }

    public static String appendValue(StringBuilder builder, int value, String suffix) {
        // Appends to the given builder, changing it, and returns its whole text.
        return builder.append(value).append(suffix).toString();
    }
}
