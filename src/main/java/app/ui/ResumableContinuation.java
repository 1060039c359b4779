package app.ui;

public final class ResumableContinuation extends ContinuationCallback {
    public int label;
    public final CoroutineOwner owner;
    public Object result;

    public ResumableContinuation(CoroutineOwner owner, ContinuationCallback completion) {
        super(completion);
        this.owner = owner;
    }

    @Override 
    public final Object resume(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(this);
    }
}
