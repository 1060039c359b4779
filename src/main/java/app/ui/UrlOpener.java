package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a web page in the browser. */
public final class UrlOpener {
    /**
     * Construction is blocked, so only the static open is used.
     */
    private UrlOpener() {
    }

    public static void open(Context context, String url) {
        IntentLauncher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), context, null);
    }
}
