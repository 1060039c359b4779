/*
 * Runnable that performs one of two actions on a DeferredController. Mode 0 calls apply(false),
 * and every other mode value calls reset().
 */
package app.ui;

public final class SwitchRunnable implements Runnable {
    public final DeferredController target;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.apply(false);
                return;
            default:
                target.reset();
                return;
        }
    }

    public SwitchRunnable(DeferredController deferredController, int i) {
        this.mode = i;
        this.target = deferredController;
    }

    public final int mode;
}
