/*
 * Callback asked whether a menu is enabled and told when its active state changes.
 */
package app.ui;

import androidx.appcompat.view.menu.MenuBuilder;

public interface StateCallback {

    boolean isEnabled(MenuBuilder base);
    void onStateChanged(MenuBuilder base, boolean isActive);
}
