/*
 * Process-wide registry keyed by interface class. A later registration of the same type replaces
 * the earlier one.
 */
package com.telmeno.core.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK 内部各模块的服务表：按接口类型注册和查找
 */
public class ServiceManager {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static <T> void registerService(Class<T> type, T service) {
        services.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        // Returns null when the type was never registered. ConcurrentHashMap rejects a null
        // service at registration.
        return type.cast(services.get(type));
    }
}
