package app.ui;

import android.content.BroadcastReceiver;

/**
 * A broadcast receiver that NotificationUtils registers with a flags argument.
 */
public abstract class ReceiverHandle extends BroadcastReceiver {
}
