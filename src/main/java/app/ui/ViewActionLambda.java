/*
 * Wraps a click action as a three-argument suspend lambda: invoke builds a fresh instance bound to
 * the caller's continuation and runs it at once, and invokeSuspend calls the source handler's
 * perform. Both case values lead to the same call.
 */
package app.ui;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ViewActionLambda extends SuspendLambda implements ButtonCallback {
    public final int caseId;
    public final ClickActionHandler source;

    public ViewActionLambda(ClickActionHandler source, Continuation completion, int caseId) {
        // Arity 3 matches invoke's scope, view and continuation arguments.
        super(3, completion);
        this.caseId = caseId;
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        switch (this.caseId) {
            case 0:
                // Rethrows only if arg is a failed Result; invoke always passes Unit, so this does
                // not throw on that path.
                ResultKt.throwOnFailure(arg);
                this.source.perform();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(arg);
                this.source.perform();
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object scope, Object view, Object cont) {
        int caseId = this.caseId;
        ChannelScope scopeObj = (ChannelScope) scope;
        // The scope and view are cast, so wrong types throw ClassCastException, but neither is
        // used further.
        View viewObj = (View) view;
        Continuation continuation = (Continuation) cont;
        switch (caseId) {
            case 0:
                ViewActionLambda lambda = new ViewActionLambda(this.source, continuation, 0);
                Unit result = Unit.INSTANCE;
                // The action runs synchronously and Unit is returned directly, never the
                // suspension marker.
                lambda.invokeSuspend(result);
                return result;
            default:
                lambda = new ViewActionLambda(this.source, continuation, 1);
                result = Unit.INSTANCE;
                lambda.invokeSuspend(result);
                return result;
        }
    }
}
