/*
 * Groups string constants into nested interfaces. Each value is set when the interface is
 * initialized, by a call to StringDecoder.decode. There are no methods, so an implementing class
 * simply inherits these values.
 */
package unnamed;

public interface Constants {

    interface Prefs {
        String VALUE_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});

        interface Defaults {
            String DEFAULT_VALUE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Tags {
        String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{});

        interface Nested {
            String NESTED_VALUE = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
