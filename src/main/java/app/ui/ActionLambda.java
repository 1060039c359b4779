package app.ui;

import kotlin.coroutines.Continuation;

/** An {@link ActionContinuation} under the name that CaseDispatcher builds it by. */
public final class ActionLambda extends ActionContinuation {
    public ActionLambda(Object obj, Continuation continuation, int i) {
        super(obj, continuation, i);
    }

    public ActionLambda(Object obj, Object obj2, Continuation continuation, int i) {
        super(obj, obj2, continuation, i);
    }
}
