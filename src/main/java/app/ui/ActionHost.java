package app.ui;

import android.content.Context;

/** What a dialog's actions run in: the context that shows the dialog. */
public class ActionHost {
    /**
     * Must be the context that shows the dialog, because actions run in it.
     */
    public final Context context;

    public ActionHost(Context context) {
        this.context = context;
    }
}
