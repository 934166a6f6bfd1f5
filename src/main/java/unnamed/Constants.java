package unnamed;

public interface Constants {

    interface Prefs {
        String VALUE_KEY = com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{});

        interface Defaults {
            String DEFAULT_VALUE = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
    }

    interface Tags {
        String TAG = com.syvetor.vipgift.d.a(new byte[]{},
                new byte[]{});

        interface Nested {
            String NESTED_VALUE = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
    }
}
