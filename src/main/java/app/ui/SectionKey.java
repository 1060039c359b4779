package app.ui;

/** Key of a list section; keys order first by their kind, then by what the subclass compares. */
public abstract class SectionKey implements Comparable<Object> {
    public final int kind;

    public SectionKey(int kind) {
        this.kind = kind;
    }

    public abstract long getSortIndex();

    public abstract CharSequence asText();

    public int compareKey(SectionKey other) {
        return Integer.compare(kind, other.kind);
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException for anything that is not a SectionKey.
        return compareKey((SectionKey) other);
    }

    @Override
    public int hashCode() {
        // Keys of one kind all share a hash code.
        return kind;
    }
}
