/*
 * Collects dialog text in one SpannableStringBuilder. Each appended part keeps its own spans, and
 * text holds the whole result for the caller.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Builds styled text for a dialog. */
public final class StyledTextBuilder {
    public final Context context;
    public final SpannableStringBuilder text = new SpannableStringBuilder();

    public StyledTextBuilder(Context context) {
        this.context = context;
    }

    public void append(CharSequence part) {
        text.append(part);
    }
}
