package app.ui;

import android.content.Context;

/** The prompt to update an outdated version of the app: its button opens the app's store page. */
public final class UpdatePrompt extends ViewHandler {
    /**
     * Held as given; the prompt's button needs a context to open the store page.
     */
    public final Context context;

    public UpdatePrompt(Context context) {
        this.context = context;
    }
}
