/*
 * Holds a nested interface whose two string constants are set by StringDecoder.decode when it
 * initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class KeyHolder {
    public interface StringKeys {
        String keyOne     = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo     = StringDecoder.decode(new byte[]{}, new byte[]{20, 35});
    }
}
