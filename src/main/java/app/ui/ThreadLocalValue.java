package app.ui;

import java.util.Random;

/**
 * Thread-local value that starts as a new java.util.Random on each thread.
 */
public final class ThreadLocalValue extends ThreadLocal<Object> {

    public ThreadLocalValue(int kind) {
    }

    @Override
    protected Object initialValue() {
        // This runs on a thread's first get, so each thread gets its own Random.
        return new Random();
    }
}
