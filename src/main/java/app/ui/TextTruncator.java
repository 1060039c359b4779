package app.ui;

import kotlin.text.StringsKt;

/** Kotlin's indexOf with its default arguments (StringsKt.indexOf), as CaseDispatcher calls it. */
public final class TextTruncator {
    public static int indexOf$default(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
