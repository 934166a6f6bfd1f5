/*
 * Hands out three lazily created, process-wide Volley request queues that use OkHttp as their
 * transport. Each getter is synchronized, so concurrent first calls build just one queue and later
 * calls return the cached one. The default queue comes from Volley.newRequestQueue. The large and
 * small queues come from createRequestQueue, with a thread count scaled to the CPU count, their
 * own disk cache folder and main-thread delivery.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.DebugFlags;
import unnamed.OkHttpStack;

public class VolleyQueues {
    private static RequestQueue defaultQueue = null;
    private static RequestQueue largeQueue = null;
    private static RequestQueue smallQueue = null;


    private VolleyQueues() {

    }

    /**
     * Only the first caller's context is used to build the queue; later contexts are ignored.
     */
    public static synchronized RequestQueue getDefaultQueue(Context context) {
        if (defaultQueue == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            defaultQueue = Volley.newRequestQueue(context, new OkHttpStack(client));
        }

        return defaultQueue;
    }

    /**
     * At least 6 network threads: 8 cores gives max(6, 7) = 7, and 4 cores gives max(6, 3) = 6.
     * The count is fixed when the queue is first built.
     */
    public static synchronized RequestQueue getLargeQueue(Context context) {
        int coreCount = Runtime.getRuntime().availableProcessors();
        if (largeQueue == null) {
            int count = Math.max(6, coreCount - 1);
            largeQueue = createRequestQueue(context, count);
        }

        return largeQueue;
    }

    /**
     * Clamped to 1 to 4 threads: 8 cores gives min(4, 7) = 4, and 1 core gives max(1, 0) = 1. Uses
     * the application, so no caller context is needed.
     */
    public static synchronized RequestQueue getSmallQueue() {
        int coreCount = Runtime.getRuntime().availableProcessors();
        if (smallQueue == null) {
            int count = Math.max(1, Math.min(4, coreCount - 1));
            smallQueue = createRequestQueue(AppUtils2.getApplication(), count);
        }

        return smallQueue;
    }

    /**
     * Every call builds and starts a new queue with its own dispatcher threads; the getters above
     * cache their results.
     */
    public static RequestQueue createRequestQueue(Context context, int threadCount) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{},
                new byte[]{}));

        OkHttpClient.Builder builder1 = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());

        // The ChuckManager interceptor is added as an application interceptor only with the debug
        // flag on, while Stetho is a network interceptor in every case.
        if (DebugFlags.getEnabled()) {

            builder1.addInterceptor(ChuckManager.getInstance(context.getApplicationContext()).getInterceptor());
        }

        OkHttpClient client = builder1.build();
        OkHttpStack okHttpStack = new OkHttpStack(client);
        BasicNetwork network = new BasicNetwork(okHttpStack);

        // Responses are delivered on the main thread, as Volley's listeners expect.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
                threadCount, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        // start launches the cache and network dispatcher threads; without it, added requests
        // would never run.
        queue.start();

        return queue;
    }
}
