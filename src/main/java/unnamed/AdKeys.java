/*
 * Groups shared string keys as interface constants: top-level keys, extra keys in AdExtraKeys and
 * report keys in AdReportKeys. Each value is produced by StringDecoder.decode when its interface
 * is first initialized rather than written as a literal.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Interface fields are implicitly public static final, so code can read these keys directly
 * without an instance.
 */
public interface AdKeys {

    /**
     * These are not compile-time constants because they come from a method call, so they cannot
     * serve as switch case labels.
     */
    String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SECONDARY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Nested interfaces are implicitly static and initialize their own fields separately, on first
     * access to one of them.
     */
    interface AdExtraKeys {
        String KEY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Holds 28 report keys, KEY_A through KEY_Z plus KEY_UPPER_A and KEY_UPPER_B, all decoded
     * together when any one of them is first read.
     */
    interface AdReportKeys {
        String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_D = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_E = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_F = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_G = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_H = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_I = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_J = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_K = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_L = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_M = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_N = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_O = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_P = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_Q = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_R = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_S = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_T = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_U = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_V = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_W = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_X = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_Y = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_Z = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Compare keys with equals rather than ==, since strings built at runtime are not
         * guaranteed to be interned.
         */
        String KEY_UPPER_A = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String KEY_UPPER_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
