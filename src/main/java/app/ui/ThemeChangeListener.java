package app.ui;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/** The window whose action-bar menu an options-menu callback opens and closes. */
public abstract class ThemeChangeListener {
    /**
     * This class never sets it. A caller assigns it.
     */
    public Window window;

    public abstract void closeMenu(MenuBuilder menu);
}
