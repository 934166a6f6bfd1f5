// Stand-in for the ad SDK's device-activation state: the app's OAID fetch tells it how it ended (3 got the OAID,
// 4 failed); the state is kept for the activation.
package com.telmeno.core.deviceActivate;

public class DeviceActivateTracker {
    private static final DeviceActivateTracker INSTANCE = new DeviceActivateTracker();
    private int state;

    public static DeviceActivateTracker getInstance() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }
}
