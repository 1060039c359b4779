package app.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** Helpers that append spans to text. */
public final class SpanUtils {
    private SpanUtils() {
    }

    /** Appends a placeholder character that [span] draws as its image. */
    public static void appendImage(SpannableStringBuilder text, Object span) {
        int start = text.length();
        text.append('?');
        // The span covers only the added character: on a 5-character text it spans 5 to 6.
        text.setSpan(span, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
