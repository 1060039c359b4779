/*
 * Function0 that calls cancel on the target for mode 1 and refresh for mode 0, then returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DispatchAction extends Lambda implements Function0 {
    public final Controller target;
    public final int mode;

    public DispatchAction(Controller target, int mode) {
        super(0);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                target.refresh();
                break;
            case 1:
                target.cancel();
                break;
            // Any other mode falls back to refresh instead of failing.
            default:
                target.refresh();
                break;
        }
        return Unit.INSTANCE;
    }

}
