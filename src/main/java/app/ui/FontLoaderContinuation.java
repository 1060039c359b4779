package app.ui;

import android.graphics.Typeface;

/**
 * Suspend block that resolves a font from name and typeface at the given weight.
 */
public final class FontLoaderContinuation extends ContinuationImpl implements BinaryOperation {
    public final String name;
    public final Typeface typeface;
    public final int weight;

    public FontLoaderContinuation(String str, Typeface typeface, int i, Continuation continuation) {
        super(2, continuation);
        this.name = str;
        this.typeface = typeface;
        this.weight = i;
    }

    /**
     * A fresh instance per call keeps the captured name, typeface and weight while binding the new
     * continuation.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        Typeface typeface = this.typeface;
        int weight = this.weight;
        return new FontLoaderContinuation(this.name, typeface, weight, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((FontLoaderContinuation) create((Continuation) obj2, coroutineScope)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before the font lookup runs.
        ResultUtils.throwOnFailure(obj);
        return FontLoader.getFont(new FontRequest(this.name, this.typeface), this.weight, true);
    }
}
