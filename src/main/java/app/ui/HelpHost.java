package app.ui;

import android.content.Context;

/** What the server-not-reachable help opens from: the screen that could not reach the server. */
public class HelpHost extends ActionHost {
    public HelpHost(Context context) {
        super(context);
    }
}
