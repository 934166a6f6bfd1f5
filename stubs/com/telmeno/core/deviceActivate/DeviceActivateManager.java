// Stand-in for the ad SDK's device-activation manager, the same object as the activation tracker f (f.a()):
// the app marks the device activated or not, reads the SDK's pseudo device id (made once per process), and
// hands it ad-strategy values by type; the values are kept (no attribution server can be reached here).
package com.telmeno.core.deviceActivate;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceActivateManager extends f {
    private String pseudoId;
    final Map<Integer, String> reports = new ConcurrentHashMap<>();

    public static DeviceActivateManager getInstance() {
        return (DeviceActivateManager) a();
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public synchronized String getPseudoId() {
        if (pseudoId == null) {
            pseudoId = UUID.randomUUID().toString();
        }
        return pseudoId;
    }

    public void report(int type, String value) {
        reports.put(type, value);
    }
}
