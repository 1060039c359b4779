package app.ui;

import android.content.Context;

/** A clickable settings item, shown in a context. */
public class PreferenceItem {
    public final Context context;

    /**
     * Keeps the context as given; the item holds no other state.
     */
    public PreferenceItem(Context context) {
        this.context = context;
    }
}
