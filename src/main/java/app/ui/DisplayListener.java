/*
 * Listens to the display manager and, when the default display changes, passes that display to
 * FrameRateController.updateRefreshRate. Changes to other displays, and any added or removed
 * display, are ignored.
 */
package app.ui;

import android.hardware.display.DisplayManager;
import android.view.Display;

/** Reads the default display's refresh rate into the controller whenever that display changes. */
public final class DisplayListener implements DisplayManager.DisplayListener {
    public final FrameRateController controller;
    public final DisplayManager displayManager;

    public DisplayListener(FrameRateController controller, DisplayManager displayManager) {
        this.controller = controller;
        this.displayManager = displayManager;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        // Only the built-in default display drives the controller's refresh rate.
        if (displayId == Display.DEFAULT_DISPLAY) {
            FrameRateController.updateRefreshRate(controller, displayManager.getDisplay(displayId));
        }
    }
}
