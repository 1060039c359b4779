package app.ui;

/** An {@link ActionContinuation} under the name that CaseDispatcher builds it by. */
public final class ActionLambda extends ActionContinuation {
    public ActionLambda(Object captured, CoroutineContinuation continuation, int kind) {
        super(captured, continuation, kind);
    }

    public ActionLambda(Object subject, Object captured, CoroutineContinuation continuation, int kind) {
        super(subject, captured, continuation, kind);
    }
}
