// Stand-in for the ad SDK's device-activation answer (attribution server result).
package com.telmeno.core.deviceActivate;

public class DeviceActivateBean {
    public int code;
    public String activityChannel;
    public int attributionCount;
    public boolean nature;

    public boolean isNature() {
        return nature;
    }
}
