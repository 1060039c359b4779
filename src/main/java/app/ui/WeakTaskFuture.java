/*
 * A ListenableFuture that forwards listeners, waiting, completion and its text form to a
 * FutureBase, while holding its Job only through a WeakReference so the future never keeps the job
 * reachable. Cancelling while the job is still reachable also clears the job's task and listener
 * and sets its result to null.
 */
package app.ui;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakTaskFuture<T> implements ListenableFuture<T> {

	public final FutureBase<T> delegate = new FutureBase<>(this);
	public final WeakReference<Job<T>> taskRef;

	public WeakTaskFuture(Job<T> task) {
		this.taskRef = new WeakReference<>(task);
	}

	@Override
	public final void addListener(Runnable l, Executor e) {
		delegate.addListener(l, e);
	}

	@Override
	public final boolean cancel(boolean mayInterruptIfRunning) {
		boolean cancelled;
		Job<T> task = taskRef.get();
		// The job is cleared only when the delegate really moves to cancelled and the job has not
		// been collected; otherwise the delegate's answer is returned unchanged.
		if (cancelled = delegate.cancel(mayInterruptIfRunning))
			if (task != null) {
				task.task = null;
				task.listener = null;
				task.result.set(null);
				cancelled = true;
			}
		return cancelled;
	}

	@Override
	public final T get() throws InterruptedException, ExecutionException {
		return delegate.get();
	}

	@Override
	public final T get(long time, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		return delegate.get(time, unit);
	}

	@Override
	public final boolean isCancelled() {
		return delegate.state instanceof Cancellation;
	}

	@Override
	public final boolean isDone() {
		return delegate.isDone();
	}

	@Override
	public final String toString() {
		return delegate.toString();
	}
}
