/*
 * Gives a yes/no answer from a class found by name at run time instead of one linked when
 * building, so it still runs on devices where that class does not exist. Every missing piece or
 * thrown error ends in false.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;

public class ReflectiveFeatureCheck {
    // Obtains an instance through a static method of a class looked up by name
    // and returns the boolean result of a second method called on it.
    public static boolean isFeatureAvailable() {
        try {
            // Below API 21, this returns false before any reflection is tried.
            if (Build.VERSION.SDK_INT < 21) {
                return false;
            }
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (targetClass == null) {
                return false;
            }

            // getDeclaredMethod with no parameter types finds only a no-argument method declared
            // in that class itself, and invoke(null) needs it to be static.
            Method method = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (method == null) {
                return false;
            }
            Object targetInstance = method.invoke(null);

            if (targetInstance == null) {
                return false;
            }
            Method queryMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (queryMethod == null) {
                return false;
            }
            Object result = queryMethod.invoke(targetInstance);
            // A null or non-Boolean result falls through to false.
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        } catch (Throwable e) {
            // Catching Throwable also covers linkage errors. The stack trace is printed only when
            // DebugFlags is enabled.
            if (DebugFlags.getEnabled()) e.printStackTrace();
        }
        return false;
    }

}
