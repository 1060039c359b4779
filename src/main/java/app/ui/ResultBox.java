package app.ui;

/** A finished result: the value, or the failure that stands in its place. */
public final class ResultBox {
    /**
     * Holds either the value or its failure in this one field.
     */
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
