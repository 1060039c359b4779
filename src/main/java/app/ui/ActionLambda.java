package app.ui;

import kotlin.coroutines.Continuation;

/** An {@link ActionContinuation} under the name that CaseDispatcher builds it by. */
public final class ActionLambda extends ActionContinuation {
    public ActionLambda(Object captured, Continuation continuation, int kind) {
        super(captured, continuation, kind);
    }

    public ActionLambda(Object subject, Object captured, Continuation continuation, int kind) {
        super(subject, captured, continuation, kind);
    }
}
