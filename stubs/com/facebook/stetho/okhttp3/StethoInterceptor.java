/*
 * Hands each request on unchanged and returns the chain's response, where Stetho also reports the
 * exchange to its inspector.
 */
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for Stetho's OkHttp network interceptor (the Chrome devtools inspector, not served by a registry):
 * there is no inspector here, so each call goes on unchanged.
 */
public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
