package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Delivers an intent to a service by binding to it, where starting the service was refused. */
public final class LaunchTask {
    private LaunchTask() {
    }

    /** The task gives -1 once the service has connected, or 404 when no service takes the intent. */
    public static Task<Integer> start(Context context, Intent intent, boolean expedited) {
        TaskCompletionSource<Integer> result = new TaskCompletionSource<>();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Unbinds as soon as the connection is made. Binding has already started the
                // service with the intent, and nothing more is needed from it.
                context.unbindService(this);
                // trySetResult keeps a second connection from throwing on the already-set task.
                result.trySetResult(-1);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // bindService returns false when no service matches or binding is refused. The task then
        // gives 404 and never connects.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            result.trySetResult(404);
        }
        return result.getTask();
    }
}
