/*
 * Packs a text span's start, end, flags and caller-given index into a Bundle. Integer.toString in
 * base 36 yields the short keys "0" through "4".
 */
package app.ui;

import android.os.Bundle;
import android.text.Spanned;

import androidx.media3.common.util.Util;

public abstract class SpanBundles {
    static {
        // Makes sure Util is initialized before the keys below.
        int sdkInt = Util.SDK_INT;
    }

    public static final String KEY_START = Integer.toString(0, 36);
    public static final String KEY_END = Integer.toString(1, 36);
    public static final String KEY_FLAGS = Integer.toString(2, 36);
    public static final String KEY_INDEX = Integer.toString(3, 36);
    public static final String KEY_EXTRAS = Integer.toString(4, 36);

    /**
     * The span's position is read from the spanned text, so obj must be attached to it. An extras
     * bundle is nested under KEY_EXTRAS only when it is not null, so readers must allow for that
     * key being absent.
     */
    public static Bundle spanToBundle(Spanned spanned, Object obj, int i, Bundle bundle) {
        Bundle bundle2 = new Bundle();
        bundle2.putInt(KEY_START, spanned.getSpanStart(obj));
        bundle2.putInt(KEY_END, spanned.getSpanEnd(obj));
        bundle2.putInt(KEY_FLAGS, spanned.getSpanFlags(obj));
        bundle2.putInt(KEY_INDEX, i);
        if (bundle != null) {
            bundle2.putBundle(KEY_EXTRAS, bundle);
        }
        return bundle2;
    }
}
