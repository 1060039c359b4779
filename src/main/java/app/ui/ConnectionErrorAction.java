/*
 * A coroutine body that passes the stored ServerConnectionException to the holder's handler
 * through ErrorSink.report, with null as the first argument. invoke gets a fresh copy bound to the
 * given continuation from create and calls invokeSuspend on it directly. The report therefore
 * happens synchronously on the calling thread, with no suspension point.
 */
package app.ui;

import dralalio.launcher.util.exception.ServerConnectionException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Reports a server connection failure to the holder's error handler. */
public final class ConnectionErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectionHolder holder;
    public final ServerConnectionException exception;

    public ConnectionErrorAction(ConnectionHolder holder, ServerConnectionException exception, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.exception = exception;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result is a failure, it is rethrown before anything is reported.
        ResultKt.throwOnFailure(result);
        // The handler is cast to ErrorSink, so a handler that does not implement it throws
        // ClassCastException.
        ErrorHandler handler = this.holder.handler;
        ServerConnectionException exception = this.exception;
        ((ErrorSink) handler).report(null, exception);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh copy with p2 as its completion and runs it at once; p1 must be a
        // CoroutineScope.
        return ((ConnectionErrorAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is ignored; only holder and exception carry over.
        return new ConnectionErrorAction(holder, exception, completion);
    }
}
