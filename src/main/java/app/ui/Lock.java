package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Entries by key, read and written under one mutex. */
public class Lock {
    public final Object mutex = new Object();
    public final Map<String, Entry> entries = new HashMap<>();

    public Entry findEntry(String key) {
        // This does not take mutex itself, so hold it while calling. Gives null for a missing key.
        return entries.get(key);
    }
}
