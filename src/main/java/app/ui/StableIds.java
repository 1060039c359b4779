package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/** Source of ids for items that have no stable id of their own. */
public final class StableIds {
    /**
     * Starts at 0 and is atomic, so ids stay distinct across threads.
     */
    public static final AtomicLong counter = new AtomicLong();
}
