/*
 * Spells out a count of days in the plural form the locale picks.
 */
package app.ui;

import android.content.Context;

import dralalio.launcher.R;

/** Spells out durations. */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    public static String formatDays(Context context, int days) {
        // days is passed twice: once to pick the plural form, once to fill the placeholder.
        return context.getResources().getQuantityString(R.plurals.duration_days, days, days);
    }
}
