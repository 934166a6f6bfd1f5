// Stand-in for the ad SDK's ad worker (the SDK is not served): loads and shows the ad of one position. Ad services
// are not rebuilt and no ad server can be reached, so every load ends in the listener's onAdFailed (on the main
// thread) and a show without a loaded ad ends in onAdShowFailed; no ad is faked.
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;

public class AdWorker {
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    private AdLoader loader;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    // set the listener
    public void b(IAdListener listener) {
        this.listener = listener;
    }

    // load
    public void y() {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFailed("no ad: the ad server can't be reached");
            }
        });
    }

    // show in the activity
    public void a(Activity activity) {
        S();
    }

    // show (in the banner container for feed ads)
    public void S() {
        handler.post(() -> {
            if (!destroyed && listener != null && loader == null) {
                listener.onAdShowFailed();
            }
        });
    }

    public AdWorkerParams M() {
        return params;
    }

    // the loaded ad, null while none is loaded
    public AdLoader K() {
        return loader;
    }

    // destroy
    public void N() {
        destroyed = true;
        listener = null;
    }

    public void trackMGet() {
    }

    public void trackMPrepare() {
    }
}
