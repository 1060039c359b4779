/*
 * Opens the system notification settings for this app. With a channel id it opens that channel's
 * page, and with none it opens the page for all of the app's notifications. Both intents name this
 * app's package.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The "please enable notifications" button: opens the system settings of the app's notifications or of its channel. */
public final class NotificationLambda implements ButtonCallback {
    public final NotificationState state;
    public final NotificationChannelHolder channelHolder;

    public NotificationLambda(NotificationState state, NotificationChannelHolder channelHolder, Continuation completion) {
        this.state = state;
        this.channelHolder = channelHolder;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        // The clicked view supplies the context, and is also handed to the launch.
        Context context = ((View) view).getContext();
        // A missing holder counts the same as a null channel id.
        String channelId = channelHolder == null ? null : channelHolder.channelId;
        Intent intent = new Intent(channelId == null ? Settings.ACTION_APP_NOTIFICATION_SETTINGS : Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (channelId != null) {
            // The channel page needs this extra in addition to the package.
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        }
        IntentLauncher.launch(intent, context, (View) view);
        return Unit.INSTANCE;
    }
}
