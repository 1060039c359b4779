package app.ui;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;

/** The gift screen's state: the screen, the scope its jobs run in and the controller that gives the gift. */
public final class GiftViewModel {
    public final Context context;
    public final CoroutineScope scope;
    public final GiftController controller;

    /**
     * Only keeps references; building it starts no work. Jobs started in scope end when scope is
     * cancelled.
     */
    public GiftViewModel(Context context, CoroutineScope scope, GiftController controller) {
        this.context = context;
        this.scope = scope;
        this.controller = controller;
    }
}
