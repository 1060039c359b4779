package app.ui;

/** Reads a run of digits of a date or time text into a field of the parse target. */
public abstract class DigitField {
    /**
     * Null for a field whose digit count varies, matching a null from getLength.
     */
    public final Integer fixedLength;
    public final String whatThisExpects;

    public DigitField(Integer fixedLength, String whatThisExpects) {
        this.fixedLength = fixedLength;
        this.whatThisExpects = whatThisExpects;
    }

    /** The number of digits read, or null when it varies. */
    public abstract Integer getLength();

    /** Reads the digits in [start, end); null when the value was stored. */
    public abstract ParseResult decode(ParseTarget target, CharSequence text, int start, int end);
}
