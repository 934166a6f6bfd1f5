/*
 * Callback contract for a request: it receives either one parsed result or a failure message.
 */
package com.telmeno.core.base.net;

/**
 * The answer of a request, as a parsed value or as the reason it failed.
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFail(String message);
}
