/*
 * Stores the icon assistant switch's new value: invoke casts its first argument to Boolean and
 * writes it under the assistant-enabled preference key.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The icon assistant sheet's switch: stores whether the assistant is enabled. */
public final class AssistantLambda implements UiStateSetter {
    public final AssistantIconInjector injector;

    public AssistantLambda(AssistantIconInjector injector, Continuation completion) {
        this.injector = injector;
    }

    @Override
    public Object invoke(Object enabled, Object continuation) {
        // apply writes in the background; a null value fails on unboxing and a non-Boolean fails
        // the cast.
        injector.preferences.edit().putBoolean("dralalio.launcher.key.ICON_ASSISTANT_ENABLED", (Boolean) enabled).apply();
        return Unit.INSTANCE;
    }
}
