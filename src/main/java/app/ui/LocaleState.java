package app.ui;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** Layout direction of the default locale. */
public final class LocaleState {
    /**
     * Computed once, when the class loads. A later locale change does not update it.
     */
    public static boolean isRtlLayout =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
}
