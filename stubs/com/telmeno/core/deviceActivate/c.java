// Stand-in for the ad SDK's device-activation callback: receives the attribution server's answer.
package com.telmeno.core.deviceActivate;

public interface c {
    void a(DeviceActivateBean deviceActivateBean);
}
