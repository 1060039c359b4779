package app.ui;

/** The rename input's check: a name must not be blank. */
public final class RenameLambda implements InputValidator {
    public final int kind;
    public final String newName;

    public RenameLambda(int kind, String newName) {
        this.kind = kind;
        this.newName = newName;
    }

    @Override
    public boolean validate(CharSequence text) {
        // trim strips spaces and control characters, so a name of only whitespace fails.
        return text.toString().trim().length() > 0;
    }
}
