package app.ui;

import kotlin.text.StringsKt;

/** Kotlin's string comparison (StringsKt.equals) under the name that the program's Java calls it by. */
public final class TextTruncator {
    public static boolean matches(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }
}
