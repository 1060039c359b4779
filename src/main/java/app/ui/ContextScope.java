package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** The scope handed to a dialog button's action. */
public class ContextScope extends ChannelScope {
    /** Where the dialog's jobs run. */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /** Redraws what the dialog shows of the state that its actions change; set by the dialog's content binder. */
    public Runnable refresher;
    /** The state of the screen that shows the dialog. */
    public SwitchState state = new SwitchState();

    /**
     * Each dialog gets its own MainScope, and its jobs run until something cancels it.
     */
    public ContextScope(Context context, View rootView, Dialog dialog) {
        super(context, rootView, dialog);
    }

    /** Redraws the dialog's content once the action that changed its state is done. */
    public void refresh() {
        // Does nothing until the content binder has set refresher.
        if (refresher != null) {
            // Posted rather than run, so the redraw always happens on the main thread after the
            // current work.
            new Handler(Looper.getMainLooper()).post(refresher);
        }
    }
}
