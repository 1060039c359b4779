package app.ui;

/** A file for a report: its name and its contents. */
public final class FileEntry {
    public final String filename;
    /**
     * The array is kept as given, not copied, so the caller's later changes show through.
     */
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
