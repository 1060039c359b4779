/*
 * Parses a fixed-width run of decimal digits and maps it into a window of values that starts at a
 * given base value. The constructor splits baseValue into a multiple of base (offset) and the rest
 * (remainder). decode then adds offset, or offset plus base for values below remainder, and hands
 * the result to the codec.
 */
package app.ui;

public final class FixedWidthIntField extends DigitField {
    public final FieldAssigner codec;
    public final int length;
    public final int base;
    public final int remainder;
    public final int offset;

    public FixedWidthIntField(int length, FieldAssigner codec, String str, int baseValue) {
        super(length, str);
        this.length = length;
        this.codec = codec;
        this.base = DecimalPowers.powersOfTen[length];
        // With a base of 100 and baseValue 1950, remainder is 50 and offset is 1900, so "72"
        // decodes to 1972 and "12" to 2012.
        this.remainder = baseValue % this.base;
        this.offset = baseValue - this.remainder;
        if (1 > length || length >= 10) {
            throw new IllegalArgumentException("Invalid length for field " + str + ": " + length);
        }
    }

    @Override
    public final Integer getLength() {
        return Integer.valueOf(this.length);
    }

    @Override
    public final ParseResult decode(ParseTarget target, CharSequence text, int start, int end) {
        Object conflict;
        int value = 0;
        // Builds the value from the digits in [start, end) and assumes every character is '0' to '9'.
        while (start < end) {
            value = (value * 10) + (text.charAt(start) - '0');
            start++;
        }
        int offset = this.offset;
        // values below the remainder belong to the next period of the base
        if (value < this.remainder) {
            offset += this.base;
        }
        // A null result means success; any non-null value the codec returns is wrapped as a
        // ParseConflict.
        conflict = this.codec.assign(target, Integer.valueOf(value + offset));
        if (conflict != null) {
            return new ParseConflict(conflict);
        }
        return null;
    }
}
