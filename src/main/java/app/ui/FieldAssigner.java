package app.ui;

/** Stores a parsed value in one field of a parse target. */
public interface FieldAssigner {
    /** Null when the value was stored; else the value that the field already holds. */
    Object assign(ParseTarget target, Object value);
}
