package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The dialog that a button's action runs in: its root view, and closing it. */
public class ChannelScope extends ActionHost implements ActionScope {
    public final View rootView;
    public final Dialog dialog;

    public ChannelScope(Context context, View rootView, Dialog dialog) {
        super(context);
        this.rootView = rootView;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog that the action was started from.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
