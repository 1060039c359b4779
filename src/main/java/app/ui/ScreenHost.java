package app.ui;

import android.content.Context;

/** A list screen as its item actions see it: the pro status, its controller and its context. */
public final class ScreenHost {
    public final AssistantSettings settings;
    public final HostController controller;
    public final Context context;

    /**
     * All three are set once here and never reassigned.
     */
    public ScreenHost(AssistantSettings settings, HostController controller, Context context) {
        this.settings = settings;
        this.controller = controller;
        this.context = context;
    }
}
