/*
 * The gift confirmation button's action: invoke hands the session given at construction to the
 * controller, which stores a gift record for it, and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The gift confirmation's button: gives the gift for the session. */
public final class GiftLambda implements ButtonCallback {
    public final GiftController controller;
    public final SessionSource session;

    public GiftLambda(GiftController controller, SessionSource session, Continuation completion) {
        this.controller = controller;
        this.session = session;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        controller.give(session);
        return Unit.INSTANCE;
    }
}
