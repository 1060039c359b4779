package app.ui;

import android.content.Context;

/** The prompt to update an outdated version of the app. */
public final class UpdatePrompt {
    public final Context context;

    public UpdatePrompt(Context context) {
        this.context = context;
    }
}
