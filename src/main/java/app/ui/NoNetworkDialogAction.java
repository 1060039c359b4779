/*
 * A one-argument function whose behaviour is picked by the index given at construction. Index 0
 * returns the owner's result; any other index fills a dialog builder with the no-network message,
 * icon, description and okay button, then attaches a callback bound to the same owner. Both
 * branches cast their argument, so the caller must pass the type matching the index.
 */
package app.ui;

import dralalio.launcher.R;
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoNetworkDialogAction implements Function1<Object, Object> {

    public final int index;

    public final DialogOwner owner;

    public NoNetworkDialogAction(int index, DialogOwner owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        DialogOwner owner = this.owner;
        // Every index other than 0 takes the dialog branch, so arg must then be a DialogBuilder.
        switch (index) {
            case 0 -> {
                // For index 0 the argument must be a ResultHolder, or the cast throws
                // ClassCastException.
                ResultHolder holder = (ResultHolder) arg;

                return owner.getResult();
            }
            default -> {
                DialogBuilder target = (DialogBuilder) arg;

                WallpaperCollectionCompanion companion = WallpaperCollectionActivity.Companion;
                // The builder's context must be an ActivityRef, which supplies the strings used
                // below.
                ActivityRef activityRef = (ActivityRef) target.getContext();
                target.setText(activityRef.getText(R.string.error_no_network_v2));
                DialogHelpers.setLoading(target, R.drawable.ic_ip_act_no_internet_connection, 6);
                // The description text and okay label are resolved against the activity and passed
                // in as the dialog body.
                DialogHelpers.configure$default(target,
                        DatabaseHelpers.copyTextToTarget(activityRef,
                                R.string.error_no_network_description, target, 6,
                                R.string.button_okay), null, false, false, null, 62);
                // Callback variant 10 is bound to the same owner, so the dialog's action reaches
                // it.
                target.setCallback(new ActionCallback(10, owner));
                // Returns Unit, Kotlin's no-value result.
                return Unit.INSTANCE;
            }
        }
    }
}
