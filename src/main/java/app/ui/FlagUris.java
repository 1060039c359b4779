package app.ui;

import android.net.Uri;

/** Where the measurement flags are configured. */
public final class FlagUris {
    private FlagUris() {
    }

    public static Uri contentUri() {
        // A new Uri is parsed on each call.
        return Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");
    }
}
