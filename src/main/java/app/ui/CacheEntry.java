package app.ui;

public final class CacheEntry {
    public final String cacheKey;
    public boolean dirty;
    public final boolean hidden;
    public final String packageName;
    public final long size;
    public final long timestamp;

    /**
     * This short form makes an entry that is not hidden and has size 0.
     */
    public CacheEntry(long j, String str, String str2) {
        this(str, str2, j, false, 0L);
    }

    public CacheEntry(String str, String str2, long j, boolean z, long j2) {
        this.cacheKey = str;
        this.packageName = str2;
        this.timestamp = j;
        // Every entry starts clean. dirty is the only field that can change later.
        this.dirty = false;
        this.hidden = z;
        this.size = j2;
    }
}
