package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Deferred;

/**
 * {@link ResultOwner#awaitResult} の中断中の state を保持する continuation。
 */
public final class SuspendResultState extends ContinuationImpl {

    public final ResultOwner owner;

    public Object value;
    public int counter;
    public Deferred pending;
    public boolean flag;

    public SuspendResultState(ResultOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        counter |= Integer.MIN_VALUE;
        return owner.awaitResult(null, false, this);
    }
}
