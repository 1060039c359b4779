/*
 * Loads a font as a coroutine body. The captured name and typeface become a FontRequest, which is
 * passed with the weight to FontLoader.getFont, and that call's result becomes the coroutine's
 * value.
 */
package app.ui;

import android.graphics.Typeface;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FontLoaderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;
    public final Typeface typeface;
    public final int weight;

    public FontLoaderContinuation(String name, Typeface typeface, int weight, Continuation continuation) {
        super(2, continuation);
        this.name = name;
        this.typeface = typeface;
        this.weight = weight;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FontLoaderContinuation(this.name, this.typeface, this.weight, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each call runs a fresh copy made by create, so one instance can be invoked repeatedly
        // with the same name, typeface and weight.
        return ((FontLoaderContinuation) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return FontLoader.getFont(new FontRequest(this.name, this.typeface), this.weight, true);
    }
}
