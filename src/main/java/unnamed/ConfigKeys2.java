/*
 * Holds eight string constants, each decoded once when the interface is first initialized; their
 * values cannot change afterwards.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys2 {
    public static final String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});
}
