package app.ui;

public final class ChainedContinuation2 extends SquigglyProgress implements BinaryOperation {
    public final SettingsSource context;
    public final SettingsDispatcher dispatcher;
    public final ResultHandler handler;

    public ChainedContinuation2(SettingsSource settingsSource, SettingsDispatcher settingsDispatcher, ResultHandler resultHandler, Continuation continuation) {
        // Arity 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.context = settingsSource;
        this.dispatcher = settingsDispatcher;
        this.handler = resultHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.checkResult(obj);
        UnitOptions unitOptions = new UnitOptions(25);
        SettingsDispatcher settingsDispatcher = this.dispatcher;
        return this.handler.handle((ResolvedSettings) SettingsObserverRegistry.resolve(this.context, settingsDispatcher, unitOptions));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance with the same captured values and runs it with
        // UnitResult.
        return ((ChainedContinuation2) create((Continuation) obj2, (TaskScope) obj)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The copy shares only the three captured values, so each run starts from its own state.
        return new ChainedContinuation2(this.context, this.dispatcher, this.handler, continuation);
    }
}
