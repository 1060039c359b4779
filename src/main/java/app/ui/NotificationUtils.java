/*
 * Static helpers that configure notification channels, build offset formatters and register
 * broadcast receivers, most of them thin wrappers around one platform or java.time call.
 */
package app.ui;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatterBuilder;

public abstract class NotificationUtils {
    public static void createUtcOffset() {
        ZoneOffset offset = ZoneOffset.UTC;
    }

    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    public static void disableSound(NotificationChannel notificationChannel) {
        notificationChannel.setSound(null, null);
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH. The id is fixed, so every call yields a
     * channel with the same id and only the visible name varies.
     */
    public static NotificationChannel createUsageChannel(String channel) {
        return new NotificationChannel("usage-breaker", channel, 4);
    }

    /**
     * An offset of +05:30 prints as +0530, and a zero offset prints the given text +0000 instead
     * of Z.
     */
    public static DateTimeFormatterBuilder appendHhmmOffset(DateTimeFormatterBuilder dateTimeFormatterBuilder) {
        return dateTimeFormatterBuilder.appendOffset("+HHMM", "+0000");
    }

    /**
     * Seconds are printed only when they are nonzero, so +05:30 prints +0530 and +05:30:15 prints
     * +053015; a zero offset prints Z.
     */
    public static DateTimeFormatterBuilder appendHhmmssOffset(DateTimeFormatterBuilder dateTimeFormatterBuilder) {
        return dateTimeFormatterBuilder.appendOffset("+HHmmss", "Z");
    }

    public static DateTimeFormatterBuilder newOffsetFormatterBuilder() {
        return new DateTimeFormatterBuilder();
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(receiver, intentFilter, flags);
    }

    /**
     * Only broadcasters that hold the fixed permission string can reach the receiver, and the null
     * scheduler runs onReceive on the main thread.
     */
    public static void registerReceiverWithPermission(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i);
    }
}
