/*
 * decode ignores key and reads data as UTF-8, so invalid byte sequences become replacement
 * characters.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Turns the data bytes it is given into text as they stand: no key, no table. Not a decoder (see README).
 */
public class StringCipher {

    public String decode(byte[] key, byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
