// Stand-in for the ad SDK's OAID fetcher over the MSA (mobile security alliance) SDK, which is not served: the
// OAID comes from the system's OAID service, which this host has not, so every fetch ends in onError with MSA's
// "device not supported" (1008612), on the main thread.
package com.telmeno.core.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DeviceIdFetcher {

    private final Callback callback;

    public DeviceIdFetcher(Callback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(1008612));
    }

    public interface Callback {
        void onSuccess(String oaid);

        void onError(int errorCode);
    }
}
