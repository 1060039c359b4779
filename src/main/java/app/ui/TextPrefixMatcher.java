package app.ui;

import kotlin.text.StringsKt;

/** Kotlin's prefix check (StringsKt.startsWith) under the name that the program's Java calls it by. */
public final class TextPrefixMatcher {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
