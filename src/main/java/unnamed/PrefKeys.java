/*
 * Two preference key strings, each decoded once when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys {
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
