// Stand-in for the ad SDK's activation tracker: c() tells whether the device was activated (answer 200).
package com.telmeno.core.deviceActivate;

public class f {
    private static final f INSTANCE = new DeviceActivateManager();
    boolean activated;

    public static f a() {
        return INSTANCE;
    }

    public boolean c() {
        return activated;
    }
}
