package app.ui;

import android.content.Context;

/** Invites to the launcher: the context they are made in and the remote configuration that gives the reward. */
public final class InviteManager {
    public final Context context;
    public final FeatureFlags preferences;

    public InviteManager(Context context, FeatureFlags preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
