/*
 * Gets the request device id for the Application that the registered IModuleSceneAdService
 * returns.
 */
package com.telmeno.core.base.utils;

import com.telmeno.core.base.net.NetParams;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

public class SystemUtils {

    /** the device id the requests carry, for the SDK's Application */
    public static String getDeviceId() {
        // Throws NullPointerException if IModuleSceneAdService has not been registered yet.
        return NetParams.getDeviceId(ServiceLocator.getService(IModuleSceneAdService.class).getApplication());
    }
}
