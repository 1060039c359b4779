package app.ui;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import okio.BufferedSink;
import okio.Okio;

/**
 * A disk cache: one file for each entry in a folder, at most maxSize bytes, with a journal of the
 * entries that is written anew after many operations.
 */
public final class BufferedStore {
    public static final String JOURNAL = "journal";

    public final Object lock = new Object();
    public final File directory;
    public final long maxSize;
    public boolean isOpen;
    public boolean isClosed;
    public boolean hasFlushError;
    public boolean hasBufferError;
    /** Operations since the journal was last written anew. */
    public int version;
    /** Where journal lines are appended. */
    public BufferedSink failure;

    public BufferedStore(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /** Deletes the least recently written entries until the cache fits in maxSize. */
    public final void flushOutput() throws IOException {
        // The journal shares the folder but is not an entry, so it is never counted or deleted.
        File[] entries = directory.listFiles(file -> file.isFile() && !file.getName().equals(JOURNAL));
        // listFiles gives null when the folder is missing or cannot be read.
        if (entries == null) {
            throw new IOException("Cannot list " + directory);
        }
        // Sorted oldest modification first, so the least recently written entries go first.
        Arrays.sort(entries, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File entry : entries) {
            size += entry.length();
        }
        for (File entry : entries) {
            // Stops once the total fits. For example, maxSize 100 with entries of 60, 50 and 30
            // (oldest first) deletes only the 60, leaving 80.
            if (size <= maxSize) {
                break;
            }
            // The size is taken before delete(), while the file still exists.
            size -= entry.length();
            if (!entry.delete()) {
                throw new IOException("Cannot delete " + entry);
            }
            // Each deletion counts toward the next journal rewrite.
            version++;
        }
        hasFlushError = false;
    }

    /** Writes the journal anew, one line for each entry, and counts operations from 0 again. */
    public final void flushBuffer() throws IOException {
        // The old append sink is closed first, so it cannot write into the journal while it is
        // replaced.
        if (failure != null) {
            failure.close();
        }
        File journal = new File(directory, JOURNAL);
        File[] entries = directory.listFiles(file -> file.isFile() && !file.getName().equals(JOURNAL));
        // Okio.sink truncates the journal, which is then rebuilt only from the files now in the
        // folder.
        try (BufferedSink sink = Okio.buffer(Okio.sink(journal))) {
            sink.writeUtf8("libcore.io.DiskLruCache\n1\n\n");
            // A folder that cannot be listed yields a journal that holds only the header.
            for (File entry : entries == null ? new File[0] : entries) {
                sink.writeUtf8("CLEAN " + entry.getName() + " " + entry.length() + "\n");
            }
        }
        // Reopened for appending, so later operation lines follow the rewritten entries.
        failure = Okio.buffer(Okio.appendingSink(journal));
        // Reset only after the journal is fully written. If writing throws, the count and the
        // error flag stay as they were.
        version = 0;
        hasBufferError = false;
    }
}
