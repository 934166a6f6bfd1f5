/*
 * Null-safe forwarding: each method calls the callback only when one was given, so callers need
 * not check it.
 */
package com.telmeno.core.base.net;

/**
 * Hands a result to a RequestCallback that may be absent.
 */
public class CallbackUtils {

    @SuppressWarnings("unchecked")
    public static <T> void notifySuccess(RequestCallback<T> callback, T result) {
        if (callback != null) callback.onSuccess(result);
    }

    public static void notifyFail(RequestCallback<?> callback, String message) {
        if (callback != null) callback.onFail(message);
    }
}
