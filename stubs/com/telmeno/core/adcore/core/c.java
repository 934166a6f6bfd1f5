// Stand-in for the ad SDK's device-info supplier interface (the SDK is not served): the host app hands the SDK
// a function that returns the device info JSON it sends with its requests.
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

public interface c {
    JSONObject a();
}
