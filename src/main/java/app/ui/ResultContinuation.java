/*
 * A continuation frame that keeps the value it is resumed with and passes itself to
 * weakRefHolder.execute. Whatever execute returns becomes the result of invokeSuspend.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final WeakRefHolder weakRefHolder;
    public Object result;
    public OptionHolder owner;
    /**
     * Starts at 0. invokeSuspend ORs in Integer.MIN_VALUE, which sets only the top bit and leaves
     * the lower bits as they were.
     */
    public int state;

    public ResultContinuation(WeakRefHolder weakRefHolder, Continuation completion) {
        super(completion);
        this.weakRefHolder = weakRefHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks that the call is being resumed
        this.state |= Integer.MIN_VALUE;
        return this.weakRefHolder.execute(this);
    }
}
