/*
 * Value holder for one cached item: a key, a package name, a timestamp, a hidden flag and a size,
 * all fixed at construction except the mutable dirty flag.
 */
package app.ui;

public final class CacheEntry {
    public final String cacheKey;
    /**
     * The only field that can change after construction; every constructor starts it at false.
     */
    public boolean dirty;
    public final boolean hidden;
    public final String packageName;
    public final long size;
    public final long timestamp;

    /**
     * Short form that leaves the entry not hidden with a size of 0.
     */
    public CacheEntry(long timestamp, String cacheKey, String packageName) {
        this(cacheKey, packageName, timestamp, false, 0L);
    }

    public CacheEntry(String cacheKey, String packageName, long timestamp, boolean hidden, long size) {
        this.cacheKey = cacheKey;
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.dirty = false;
        this.hidden = hidden;
        this.size = size;
    }
}
