/*
 * The upgrade button's action: invoke takes the ActionHost from the scope and has IntentLauncher
 * start an explicit intent for the purchase screen, passing the clicked view, then returns Unit.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The upgrade button of a pro feature: opens the pro purchase screen. */
public final class FeatureEnableAction implements ButtonCallback {
    /**
     * A class name, which setClassName resolves within host.context's own package.
     */
    public static final String PURCHASE_SCREEN = "dralalio.launcher.purchase.ui.PurchaseProActivity";
    public final FeatureLabel label;
    public final int kind;

    public FeatureEnableAction(FeatureLabel label, Continuation completion, int kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        ActionHost host = (ActionHost) scope;
        IntentLauncher.launch(new Intent().setClassName(host.context, PURCHASE_SCREEN), host.context, (View) view);
        return Unit.INSTANCE;
    }
}
