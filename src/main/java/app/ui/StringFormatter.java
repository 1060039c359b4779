package app.ui;

import android.content.Context;

/** Formats a pattern string with the texts of other strings. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** The pattern [pattern] with the texts of [first] and [second]; the bits of [extraFlags] leave the last two arguments unused. */
    public static String formatString$default(Context context, int pattern, int first, int second, Object third, Object fourth, int extraFlags) {
        // Both texts become plain strings when formatted, so any styling they carry is lost.
        return context.getString(pattern, context.getText(first), context.getText(second));
    }
}
