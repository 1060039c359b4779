package app.ui;

import dralalio.launcher.util.exception.ServerConnectionException;

/** Reports a server connection failure to the holder's error handler. */
public final class ConnectionErrorAction extends SuspendBlock implements BinaryOperation {
    public final ConnectionHolder holder;
    public final ServerConnectionException exception;

    public ConnectionErrorAction(ConnectionHolder holder, ServerConnectionException exception, Resumable continuation) {
        super(2, continuation);
        this.holder = holder;
        this.exception = exception;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in the resumed result is rethrown before anything is reported.
        Outcomes.throwOnFailure(result);
        // The handler is cast to ErrorSink; a handler of any other type fails with
        // ClassCastException.
        ErrorHandler handler = this.holder.handler;
        ServerConnectionException exception = this.exception;
        ((ErrorSink) handler).report(null, exception);
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh copy with p2 as its completion and runs it at once; p1 must be a
        // LaunchScope.
        return ((ConnectionErrorAction) create((Resumable) p2, (LaunchScope) p1)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable completion, Object value) {
        return new ConnectionErrorAction(holder, exception, completion);
    }
}
