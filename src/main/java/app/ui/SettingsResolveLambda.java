/*
 * Kotlin suspend lambda taking a coroutine scope and a continuation. It resolves settings through
 * SettingsObserverRegistry from the captured source and dispatcher with a new UnitOptions. It then
 * returns whatever the captured handler produces from that result. create copies the three
 * captured references into a fresh instance bound to the given continuation.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsResolveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsSource context;
    public final SettingsDispatcher dispatcher;
    public final ResultHandler handler;

    public SettingsResolveLambda(SettingsSource settingsSource, SettingsDispatcher settingsDispatcher, ResultHandler resultHandler, Continuation continuation) {
        // 2 is the lambda's arity: scope and continuation.
        super(2, continuation);
        this.context = settingsSource;
        this.dispatcher = settingsDispatcher;
        this.handler = resultHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value resuming this coroutine is a failure result, before any settings
        // work starts.
        ResultKt.throwOnFailure(obj);
        UnitOptions unitOptions = new UnitOptions(25);
        // The handler's return value becomes the coroutine's result.
        return this.handler.handle(SettingsObserverRegistry.resolve(this.context, this.dispatcher, unitOptions));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance with the same captured values and runs it with
        // Unit.
        return ((SettingsResolveLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingsResolveLambda(this.context, this.dispatcher, this.handler, continuation);
    }
}
