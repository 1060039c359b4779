/*
 * Binder interface with one no-argument call that may fail remotely.
 */
package app.ui;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {

    void onInvoke() throws RemoteException;
}
