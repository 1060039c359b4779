/*
 * Run with the shown dialog as its argument, it builds the pack for packageName through
 * IconPack.Companion.create using the dialog's context, loads its resources, then dismisses that
 * dialog and returns Unit.
 */
package app.ui;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** The icon pack progress dialog's task: loads the pack's resources, then closes the dialog. */
public final class PackLoadLambda implements Function1<Object, Object> {
    public final String packageName;
    public final AssistantIconInjector injector;

    public PackLoadLambda(String packageName, AssistantIconInjector injector, Continuation completion) {
        this.packageName = packageName;
        this.injector = injector;
    }

    @Override
    public Object invoke(Object dialog) {
        Dialog shown = (Dialog) dialog;
        // Any Exception from creating or loading is reported, not rethrown, so the dismiss below
        // still runs.
        try {
            IconPack.Companion.create(packageName, shown.getContext()).loadResources();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        shown.dismiss();
        return Unit.INSTANCE;
    }
}
