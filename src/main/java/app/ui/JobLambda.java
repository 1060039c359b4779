package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The gift screen's job: gives the gift for the session. */
public final class JobLambda implements Function2<Object, Object, Object> {
    public final GiftViewModel viewModel;
    public final SessionSource session;

    public JobLambda(GiftViewModel viewModel, SessionSource session, Continuation completion) {
        this.viewModel = viewModel;
        this.session = session;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        viewModel.controller.give(session);
        return Unit.INSTANCE;
    }
}
