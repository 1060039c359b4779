package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The scope handed to a dialog button's action. */
public class ContextScope extends ChannelScope {
    /** The state of the screen that shows the dialog. */
    public SwitchState state = new SwitchState();

    public ContextScope(Context context, View rootView, Dialog dialog) {
        super(context, rootView, dialog);
    }
}
