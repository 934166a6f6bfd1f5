/*
 * Exposes one shared string constant, KEY, built by StringDecoder at class load.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface KeyConstants {
    String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
