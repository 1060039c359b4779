/*
 * Gives a waiting thread a single-use gate for a Play services task. Whichever of the success,
 * failure or cancel callbacks runs first counts the latch from one down to zero, so an await on
 * latch returns whatever the outcome.
 */
package app.ui;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

/** Released once a task succeeds, fails or is cancelled. */
public final class TaskLatch implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int kind;
    /**
     * Starts at one, so the first outcome releases every waiter; later count-downs leave it at
     * zero.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    public TaskLatch(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public final void onFailure(Exception e) {
        latch.countDown();
    }

    @Override
    public final void onCanceled() {
        latch.countDown();
    }
}
