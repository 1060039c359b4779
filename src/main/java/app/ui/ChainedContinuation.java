package app.ui;

public final class ChainedContinuation extends Continuation2 {
    public Object name;
    public int result;
    public final StepRunner owner;
    public ChainedContinuation(StepRunner stepRunner, Continuation2 u) {
        super(u);
        this.owner = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.name = obj;
        this.result |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
