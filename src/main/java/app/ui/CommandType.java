package app.ui;

/** The secret commands: the keyword typed after "/", a description and who may run it. */
public enum CommandType {
    /**
     * Its description is null, so code that shows descriptions must allow for null.
     */
    SHORTCUT("shortcut", null, CommandAccess.PUBLIC);

    public final String keyword;
    public final String description;
    public final CommandAccess access;

    CommandType(String keyword, String description, CommandAccess access) {
        this.keyword = keyword;
        this.description = description;
        this.access = access;
    }
}
