package app.ui;

import kotlin.text.StringsKt;

/** Kotlin's string comparison (StringsKt.equals) under the name that the program's Java calls it by. */
public final class TextTruncator {
    public static boolean matches(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }

    /** Kotlin's indexOf with its default arguments (StringsKt.indexOf), as CaseDispatcher calls it. */
    public static int indexOf$default(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
