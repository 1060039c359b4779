/*
 * A coroutine body that flushes a BufferedStore while holding the store's lock. invoke makes a
 * fresh copy bound to the given continuation and runs it at once with Unit. Work happens only when
 * the store is open and not closed. Output is flushed first, then the buffer as well if the
 * store's version is at least 2000. An IOException from either step sets a flag instead of
 * propagating. A failed buffer flush also replaces failure with a buffered sink that discards what
 * is written to it.
 */
package app.ui;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okio.Okio;

public final class FlushContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BufferedStore client;

    public FlushContinuation(BufferedStore store, Continuation continuation) {
        super(2, continuation);
        this.client = store;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((FlushContinuation) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so a failed resume never reaches the
        // flush.
        ResultKt.throwOnFailure(obj);
        BufferedStore store = this.client;
        synchronized (store.lock) {
            if (store.isOpen) {
                if (!store.isClosed) {
                    try {
                        // A failure here is only recorded, so the buffer step below still runs.
                        store.flushOutput();
                    } catch (IOException e) {
                        store.hasFlushError = true;
                    }
                    try {
                        // For example, version 1999 leaves z false and skips flushBuffer, while
                        // version 2000 runs it.
                        boolean z = true;
                        if (store.version < 2000) {
                            z = false;
                        }
                        if (z) {
                            store.flushBuffer();
                        }
                    } catch (IOException e2) {
                        store.hasBufferError = true;
                        okio.Sink sink = Okio.blackhole();
                        store.failure = Okio.buffer(sink);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlushContinuation(this.client, continuation);
    }
}
