/*
 * JSON composer that prints every integer width as unsigned decimal text, widening bytes, shorts
 * and ints with a mask and converting longs digit by digit.
 */
package app.ui;

import kotlinx.serialization.json.internal.Composer;
import kotlinx.serialization.json.internal.InternalJsonWriter;

/**
 * Writes numbers as their unsigned decimal value, whatever the unsigned flag; the flag only
 * chooses printQuoted or print.
 */
public final class UnsignedNumberWriter extends Composer {
    public final boolean unsigned;

    public UnsignedNumberWriter(InternalJsonWriter writer, boolean unsigned) {
        super(writer);
        this.unsigned = unsigned;
    }

    @Override
    public void print(byte value) {
        if(this.unsigned) {
            // Masking with 0xFF turns a negative byte into 0 to 255, so -1 prints 255.
            this.printQuoted(String.valueOf(value & 0xFF));
        }
        else {
            this.print(String.valueOf(value & 0xFF));
        }
    }

    @Override
    public void print(int value) {
        if(this.unsigned) {
            // Widening to long before masking keeps the value nonnegative, so -1 becomes
            // 4294967295.
            this.printQuoted(Long.toString(((long)value) & 0xFFFFFFFFL, 10));
        }
        else {
            this.print(Long.toString(((long)value) & 0xFFFFFFFFL, 10));
        }
    }

    @Override
    public void print(long value) {
        // Zero never enters the conversion and prints as 0; positive longs use the normal signed
        // conversion, since they read the same either way.
        String text = "0";
        if(this.unsigned) {
            if(value != 0L) {
                if(value > 0L) {
                    text = Long.toString(value, 10);
                }
                else {
                    // Negative means the top bit is set: divide unsigned by 10 as (value >>> 1) / 5
                    char[] digits = new char[64];
                    long quotient = (value >>> 1) / 5;
                    // (value >>> 1) / 5 equals the unsigned value divided by 10, so value minus
                    // ten times it is the last digit, 0 to 9, even with wrapping arithmetic. For
                    // -1, which is 18446744073709551615 unsigned, the quotient is
                    // 1844674407370955161 and the digit is 5.
                    digits[63] = Character.forDigit(((int)(value - quotient * 10L)), 10);
                    int start = 63;
                    // The quotient is now positive, so its digits are filled right to left; 64
                    // slots exceed the 20 digits an unsigned long can have, and start ends on the
                    // first digit.
                    for(long rest = quotient; rest > 0L; rest /= 10L) {
                        --start;
                        digits[start] = Character.forDigit(((int)(rest % 10L)), 10);
                    }
                    text = new String(digits, start, 64 - start);
                }
            }
            this.printQuoted(text);
        }
        else {
            if(value != 0L) {
                if(value > 0L) {
                    text = Long.toString(value, 10);
                }
                else {
                    char[] digits = new char[64];
                    // Same unsigned conversion as in the quoted branch above.
                    long quotient = (value >>> 1) / 5;
                    digits[63] = Character.forDigit(((int)(value - quotient * 10L)), 10);
                    int start = 63;
                    for(long rest = quotient; rest > 0L; rest /= 10L) {
                        --start;
                        digits[start] = Character.forDigit(((int)(rest % 10L)), 10);
                    }
                    text = new String(digits, start, 64 - start);
                }
            }
            this.print(text);
        }
    }

    @Override
    public void print(short value) {
        if(this.unsigned) {
            // Masking with 0xFFFF maps a negative short into 0 to 65535, so -1 prints 65535.
            this.printQuoted(String.valueOf(value & 0xFFFF));
        }
        else {
            this.print(String.valueOf(value & 0xFFFF));
        }
    }
}
