package app.ui;

/** A marker value that stands where a plain value cannot, such as null. */
public final class Symbol {
    public static final Symbol NULL = new Symbol("NULL");
    public static final Symbol DEFAULT = new Symbol("DEFAULT");
    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The name in angle brackets, so NULL prints as <NULL>.
        return "<" + name + ">";
    }
}
