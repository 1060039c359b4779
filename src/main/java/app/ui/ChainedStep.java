package app.ui;

public final class ChainedStep extends ContinuationImpl implements BinaryOperation {
    public Object payload;

    public ChainedStep(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultUtils.payload(obj);

        String id = (String) this.payload;
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        ChainedStep reference = (ChainedStep) create((Continuation) obj2, (String) obj);

        UnitResult unit = UnitResult.INSTANCE;
        reference.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation w, Object obj) {
        ChainedStep asset = new ChainedStep(2, w);
        asset.payload = obj;

        return asset;
    }
}
