package app.ui;

import android.text.TextUtils;

/** Joins a button's label and its second line. */
public final class ButtonLabels {
    private ButtonLabels() {
    }

    public static CharSequence combine(CharSequence title, CharSequence name) {
        // With no second line the title is returned as is, without a trailing newline.
        return name == null ? title : TextUtils.concat(title, "\n", name);
    }
}
