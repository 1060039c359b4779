package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** The gift button's job: asks to confirm the gift for the session (CaseDispatcher 20), whose OK gives it. */
public final class JobLambda implements Function2<Object, Object, Object> {
    public final GiftViewModel viewModel;
    public final SessionSource session;

    public JobLambda(GiftViewModel viewModel, SessionSource session, Continuation completion) {
        this.viewModel = viewModel;
        this.session = session;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        DialogBuilder dialog = new DialogBuilder(viewModel.context);
        // CaseDispatcher 20 fills the dialog with the gift confirmation before it is shown. The
        // gift is given only from its OK.
        new CaseDispatcher(20, viewModel.controller, session).invoke(dialog);
        dialog.show();
        return Unit.INSTANCE;
    }
}
