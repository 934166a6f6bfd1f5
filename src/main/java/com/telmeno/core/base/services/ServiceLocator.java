/*
 * Static alias, so get and getService read the same map.
 */
package com.telmeno.core.base.services;

/**
 * {@link ServiceManager} under the name most callers use: the same service table.
 */
public class ServiceLocator extends ServiceManager {

    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
