/*
 * Holds one DiskLruCache entry's name, its size, and the list of open okio Sources read from it.
 * Closing the snapshot closes every source with closeQuietly, so a failure on one source does not
 * stop the rest from closing.
 */
package app.ui;

import java.io.Closeable;
import java.util.ArrayList;

import okhttp3.internal.Util;
import okhttp3.internal.cache.DiskLruCache;
import okio.Source;

public final class CacheSnapshot implements Closeable, AutoCloseable {
    public final DiskLruCache source;
    public final long size;
    public final String name;
    public final ArrayList entries;

    public CacheSnapshot(DiskLruCache source, String name, long size, ArrayList entries) {
        this.source = source;
        this.name = name;
        this.size = size;
        this.entries = entries;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ArrayList arrayList = this.entries;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Util.closeQuietly((Source) arrayList.get(i));
        }
    }
}
