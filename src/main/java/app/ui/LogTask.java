package app.ui;

import android.util.Log;

/** Stand-in for the crash-reporting library, which no registry serves: writes one line, at its time since the log began, to the log. */
public class LogTask implements Runnable {
    public final CrashCore core;
    public final long time;
    public final String message;
    public final int kind;

    public LogTask(CrashCore core, long time, String message, int kind) {
        this.core = core;
        this.time = time;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Written at info level under a fixed tag, as the time, a space, then the message.
        Log.i("FirebaseCrashlytics", time + " " + message);
    }
}
