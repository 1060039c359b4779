/*
 * Runs a small suspend block that opens a system settings screen from a view, chosen by kind.
 * invoke builds a fresh instance carrying the same kind and context, stores its second argument
 * there as the anchor view, and runs invokeSuspend on it at once with Unit. invokeSuspend rethrows
 * a failed resume result. Kinds 1 and 2 then launch the ignore-battery-optimization settings
 * intent, which requires FeatureFlags.batteryOptimization. Any other kind launches the
 * PowerSettings intent when one is found.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SettingsLauncherCoroutine extends SuspendLambda implements ActionInvoker {
    // 0 and 3 open the power settings screen, 1 and 2 the battery optimization settings
    public final int kind;
   /**
    * Only assigned by invoke on the new instance it creates; passed to IntentLauncher.launch
    * together with the context.
    */
   public View anchorView;
   public final Context context;

   public SettingsLauncherCoroutine(int kind, Context context, Continuation continuation) {
        // Arity 3 matches the three-argument invoke below.
        super(3, continuation);
       this.kind = kind;
       this.context = context;
   }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is the caller's continuation; the first argument is ignored.
        Continuation continuation = (Continuation) obj3;
        Context context = this.context;
        switch (this.kind) {
            case 0:
                // Each call builds its own instance, so anchorView is set on that instance rather
                // than on this one.
                SettingsLauncherCoroutine settingsLauncherCoroutine = new SettingsLauncherCoroutine(0, context, continuation);
                settingsLauncherCoroutine.anchorView = (View) obj2;
                Unit unit = Unit.INSTANCE;
                // The return value of invokeSuspend is discarded and Unit is returned directly.
                settingsLauncherCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                SettingsLauncherCoroutine settingsLauncherCoroutine2 = new SettingsLauncherCoroutine(1, context, continuation);
                settingsLauncherCoroutine2.anchorView = (View) obj2;
                Unit unit2 = Unit.INSTANCE;
                settingsLauncherCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                SettingsLauncherCoroutine settingsLauncherCoroutine3 = new SettingsLauncherCoroutine(2, context, continuation);
                settingsLauncherCoroutine3.anchorView = (View) obj2;
                Unit unit3 = Unit.INSTANCE;
                settingsLauncherCoroutine3.invokeSuspend(unit3);
                return unit3;
            default:
                SettingsLauncherCoroutine settingsLauncherCoroutine4 = new SettingsLauncherCoroutine(3, context, continuation);
                settingsLauncherCoroutine4.anchorView = (View) obj2;
                Unit unit4 = Unit.INSTANCE;
                settingsLauncherCoroutine4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                View view = this.anchorView;
                // Rethrows the exception if the block was resumed with a failed result.
                ResultKt.throwOnFailure(result);
                Intent findIntent = PowerSettings.findIntent();
                // With no matching power settings intent nothing is launched, and the block still
                // completes with Unit.
                if (findIntent != null) {
                    IntentLauncher.launch(findIntent, this.context, view);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                view = this.anchorView;
                // Without the flag the requirement fails, and the IllegalArgumentException
                // propagates to the caller of invoke.
                if (FeatureFlags.batteryOptimization) {
                    Context context = this.context;
                    IntentLauncher.launch(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"), context, view);
                    return Unit.INSTANCE;
                } else {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            case 2:
                view = this.anchorView;
                ResultKt.throwOnFailure(result);
                if (FeatureFlags.batteryOptimization) {
                    Context context = this.context;
                    IntentLauncher.launch(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"), context, view);
                    return Unit.INSTANCE;
                } else {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            default:
                view = anchorView;
                ResultKt.throwOnFailure(result);
                // Kind 3 and any unlisted kind take this path, the same as kind 0.
                Intent intent = PowerSettings.findIntent();
                if (intent != null) {
                    IntentLauncher.launch(intent, this.context, view);
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
        }
    }
}
