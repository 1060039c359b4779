/*
 * Keeps the suspension state for ThemeSettingsController.applySettings; each resumption stores the
 * delivered value and re-enters applySettings with a null first argument and this object, which
 * carries the saved label and result.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ThemeSettingsController outer;

    public SuspendResultContinuation(ThemeSettingsController themeSettingsController, Continuation completion) {
        super(completion);
        this.outer = themeSettingsController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.outer.applySettings(null, this);
    }
}
