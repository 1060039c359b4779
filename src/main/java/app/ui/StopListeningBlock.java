/*
 * A coroutine body bound to one LauncherWidgetHost that calls callSuperStopListening on it when
 * run. create copies the block for a new continuation with the same host. invoke builds such a
 * copy and runs it at once with Unit as the result.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stops the platform widget host's listening, off the caller's thread. */
public final class StopListeningBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LauncherWidgetHost host;

    public StopListeningBlock(LauncherWidgetHost host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result handed in is rethrown before the host is touched.
        ResultKt.throwOnFailure(obj);
        LauncherWidgetHost.callSuperStopListening(host);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopListeningBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopListeningBlock(this.host, continuation);
    }
}
