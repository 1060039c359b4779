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
        // With baseValue 1987 and length 2, base is 100, remainder 87 and offset 1900.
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
    public final ParseResult decode(ParseTarget target, CharSequence charSequence, int i, int i3) {
        Object conflict;
        int i4 = 0;
        // Builds the value from the digits in [i, i3) and assumes every character is '0' to '9'.
        while (i < i3) {
            i4 = (i4 * 10) + (charSequence.charAt(i) - '0');
            i++;
        }
        int i5 = this.remainder;
        int i6 = this.offset;
        // values below the remainder belong to the next period of the base
        if (i4 < i5) {
            i6 += this.base;
        }
        conflict = this.codec.assign(target, Integer.valueOf(i4 + i6));
        // A non-null result from assign is a conflict. Null means the value was stored.
        if (conflict != null) {
            return new ParseConflict(conflict);
        }
        return null;
    }
}
