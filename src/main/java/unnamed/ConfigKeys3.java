/*
 * Holds three public string constants, each built once at class load by passing two byte arrays to
 * StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigKeys3 {
    public static final String primaryKey = StringDecoder.decode(new byte[]{111}, new byte[]{94, 118});
    public static final String secondaryKey = StringDecoder.decode(new byte[]{93}, new byte[]{});
    public static final String tertiaryKey = StringDecoder.decode(new byte[]{-90}, new byte[]{-109, -5});
}
