package app.ui;

/**
 * {@link ResultOwner#awaitResult} の中断中の state を保持する continuation。
 */
public final class SuspendResultState extends Continuation2 {

    public final ResultOwner owner;

    public Object value;
    public int counter;
    public PendingResult pending;
    public boolean flag;

    public SuspendResultState(ResultOwner owner, Continuation2 completion) {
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
