package app.ui;

/** A state held in an atomic reference: empty, a leaf of some level, or a branch. */
public abstract class Snapshot {
    /**
     * Mutable and not final: the level that a leaf is of.
     */
    public int level;

    public static final class Empty extends Snapshot {
    }

    public static final class Leaf extends Snapshot {
    }

    public static final class Branch extends Snapshot {
    }
}
