/*
 * Abstract Binder that implements ServiceInterface and IInterface, with transaction code 0.
 */
package app.ui;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements ServiceInterface, IInterface {
    public static final int TRANSACTION_code = 0;
}
