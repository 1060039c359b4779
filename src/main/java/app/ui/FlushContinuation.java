package app.ui;

import java.io.IOException;

public final class FlushContinuation extends ContinuationImpl implements BinaryOperation {
    public final BufferedStore client;

    public FlushContinuation(BufferedStore store, Continuation continuation) {
        super(2, continuation);
        this.client = store;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        // Runs a fresh continuation from create on the scope, starting it with the unit result.
        return ((FlushContinuation) create((Continuation) obj2, scope)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        BufferedStore store = this.client;
        Object obj2 = store.lock;
        // All flush work runs under store.lock and only while the store is open and not closed.
        synchronized (obj2) {
            if (store.isOpen) {
                if (!store.isClosed) {
                    try {
                        store.flushOutput();
                    } catch (IOException e) {
                        // An output failure is recorded but does not stop the buffer flush below.
                        store.hasFlushError = true;
                    }
                    try {
                        boolean z = true;
                        // The buffer is flushed only when version is 2000 or more.
                        if (store.version < 2000) {
                            z = false;
                        }
                        if (z) {
                            store.flushBuffer();
                        }
                    } catch (IOException e2) {
                        store.hasBufferError = true;
                        EmptySink sink = new EmptySink();
                        // After a buffer failure, failure points at an empty sink; IOExceptions
                        // never reach the caller.
                        store.failure = new SinkBuffer(sink);
                    }
                }
            }
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new FlushContinuation(this.client, continuation);
    }
}
