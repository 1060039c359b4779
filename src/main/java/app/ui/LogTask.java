package app.ui;

import android.util.Log;

/** Writes one line to the crash log, at its time since the log began. */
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
        Log.i("FirebaseCrashlytics", time + " " + message);
    }
}
