package app.ui;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

/** Invites to the launcher: the context they are made in, the remote configuration that gives the reward, and the scope that an invite is shared in. */
public final class InviteManager {
    public final Context context;
    public final FeatureFlags preferences;
    public final CoroutineScope scope;

    /**
     * Keeps the three references as given; nothing is read or started on construction.
     */
    public InviteManager(Context context, FeatureFlags preferences, CoroutineScope scope) {
        this.context = context;
        this.preferences = preferences;
        this.scope = scope;
    }
}
