package app.ui;

import android.content.ServiceConnection;

/** A service connection that is bound and unbound without being tracked. */
public interface UntrackedConnection extends ServiceConnection {
}
