package app.ui;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for the analytics service, which is not rebuilt: it writes each event to the log. */
public final class AnalyticsImpl implements Analytics {
    @Override
    public void logEvent(String name, Bundle params) {
        // Only the name is logged; the params are never read.
        Log.d("Analytics", name);
    }
}
