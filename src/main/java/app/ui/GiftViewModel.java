package app.ui;

import kotlinx.coroutines.CoroutineScope;

/** The gift screen's state: the scope its jobs run in and the controller that gives the gift. */
public final class GiftViewModel {
    public final CoroutineScope scope;
    public final GiftController controller;

    public GiftViewModel(CoroutineScope scope, GiftController controller) {
        this.scope = scope;
        this.controller = controller;
    }
}
