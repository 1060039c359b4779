/*
 * Builds a random 22-character URL-safe ID from a random UUID by moving its first byte, fixing the
 * high bits and Base64-encoding the 17 bytes.
 */
package app.ui;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class RandomIdGenerator {

    public static final byte versionMask = Byte.parseByte("01110000", 2);
    public static final byte lowNibbleMask = Byte.parseByte("00001111", 2);

    public static String generate() {
        final UUID u = UUID.randomUUID();
        // One spare byte beyond the UUID's 16 holds the moved first byte.
        final ByteBuffer b = ByteBuffer.wrap(new byte[17]);
        b.putLong(u.getMostSignificantBits());
        b.putLong(u.getLeastSignificantBits());

        // The first byte is moved to the end, and its high bits are fixed.
        final byte[] uuidBytes = b.array();
        uuidBytes[16] = uuidBytes[0];
        // Keeping the low nibble and forcing 0111 on top, 0xA5 becomes 0x75, so every ID starts
        // with c, d, e or f.
        uuidBytes[0] = (byte) ((uuidBytes[0] & lowNibbleMask) | versionMask);

        // Reduces the ID's length.
        final String uuidBase64 = new String(Base64.encode(uuidBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE), Charset.defaultCharset());
        // 17 bytes encode to 23 characters; dropping the last loses only byte 16's low nibble,
        // which byte 0 still holds, so all 128 UUID bits remain.
        return uuidBase64.substring(0, 22);
    }
}
