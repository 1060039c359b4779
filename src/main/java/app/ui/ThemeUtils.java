package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** Theme attribute and layout direction look-ups. */
public final class ThemeUtils {

    /** The colour that the context's theme gives the attribute; 0 when the theme lacks it. */
    public static int getThemeColor$default(Context context, int attr, TypedValue value, int mask) {
        TypedValue out = value != null ? value : new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, out, true)) {
            return 0;
        }
        return out.resourceId != 0 ? context.getColor(out.resourceId) : out.data;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
