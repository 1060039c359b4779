package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/** The shared counter that gives list items their ids. */
public final class IdGenerator {
    /**
     * Static and atomic, so every thread reads and bumps the same count without a lock.
     */
    public static final AtomicLong counter = new AtomicLong();
}
