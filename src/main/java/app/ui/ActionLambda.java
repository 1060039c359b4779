package app.ui;

/** An {@link ActionContinuation} under the name that CaseDispatcher builds it by. */
public final class ActionLambda extends ActionContinuation {
    public ActionLambda(Object obj, CoroutineContinuation continuation, int i) {
        super(obj, continuation, i);
    }

    public ActionLambda(Object obj, Object obj2, CoroutineContinuation continuation, int i) {
        super(obj, obj2, continuation, i);
    }
}
