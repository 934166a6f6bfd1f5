/*
 * Bridges script-side ad requests to AdWorker instances, indexed by an ad key read from each JSON
 * param. loadAd creates or reuses one worker per key, marks it not loaded, stores the caller's
 * callback and triggers the worker. The worker's listener then reports each ad event back through
 * the stored callback as a JSON string holding the key and a numeric event code. showAd hands the
 * display call to ThreadUtils2.runOrPostOnMain only for a worker whose load has been reported.
 * trackGet and trackPrepare forward tracking calls to a worker that already exists, and the three
 * maps all share the ad key.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils2;

public class FeedAdBridge {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set by release and checked only inside showAd's runnable, so a show that was queued before
     * release is dropped; loading and tracking ignore it.
     */
    private boolean released;
    /**
     * One AdWorker per ad key, created on the first loadAd for that key and reused afterwards;
     * this class never removes entries.
     */
    HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * True once onAdLoaded fires for the key; reset to false by every loadAd, so showAd waits for
     * a fresh load.
     */
    HashMap<String, Boolean> loadedStates = new HashMap<>();
    /**
     * Latest callback per key; each loadAd overwrites it, so events from a reused worker reach the
     * newest caller.
     */
    HashMap<String, JsCallback> callbacks = new HashMap<>();
    private Activity activity;


    public FeedAdBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when param is null; otherwise returns the worker for the key, new or reused,
     * after triggering it.
     */
    public AdWorker loadAd(JSONObject param, JsCallback callback) throws JSONException {
        if (param == null || this.workers == null) {
            return null;
        }
        String adKey = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each event writes its code under the same field of this object, so the string sent is
        // the key plus the latest code: a load followed by a show sends code 1, then code 4.
        JSONObject jsResult = new JSONObject();
        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adKey);
        AdWorker worker = workers.get(adKey);
        // Reset before the worker is triggered so showAd refuses to show until this load succeeds,
        // even if an earlier load on the same key had succeeded.
        loadedStates.put(adKey,false);
        callbacks.put(adKey, callback);
        // The listener is built only here, so a reused worker keeps the adKey and jsResult
        // captured by the first load; later loads change only the callback it looks up.
        if (worker == null) {
            worker = new AdWorker(activity, new SceneAdRequest(adKey), null, new IAdListener() {
                // Marks the key loaded before notifying, so a showAd issued from inside the
                // callback already sees true; reports code 1.
                @Override
                public void onAdLoaded() {
                    loadedStates.put(adKey,true);
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reports code 2 and leaves loadedStates false, so showAd does nothing for this
                // key until a later load succeeds.
                @Override
                public void onAdFailed(String msg) {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    try {

                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The remaining events report fixed codes: clicked 3, showed 4, show failed 5,
                // closed 6, video finish 7, stimulate success 8, reward finish 9, skipped video
                // 10; none of them changes loadedStates.
                @Override
                public void onAdClicked() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {

                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {

                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {

                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {

                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {

                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {

                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {

                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onRewardFinish() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {

                        jsResult.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callbacks.get(adKey).call(jsResult.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtils.logd(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
            // Stored after construction so a later loadAd with the same key reuses this worker and
            // its listener instead of building another.
            this.workers.put(adKey, worker);
        }
        worker.y();
        return worker;
    }


    /**
     * Does nothing if no worker exists for the key or its load has not been reported; released is
     * checked inside the runnable, so a release that happens after posting still stops the show.
     */
    public void showAd(JSONObject param) throws JSONException {
        if (this.workers == null) {
            return;
        }
        String adKey = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = this.workers.get(adKey);
        if (worker != null && loadedStates.get(adKey)) {
            ThreadUtils2.runOrPostOnMain(new Runnable() {
                @Override
                public void run() {
                    if (released) {
                        return;
                    }
                    worker.a(activity);
                }
            },false);
        }
    }

    /**
     * Returns true only when the key is non-empty and a worker exists for it, which means a loadAd
     * for that key came first; otherwise nothing is forwarded.
     */
    public boolean trackGet(JSONObject param) {
        if (param == null) {
            return false;
        }
        String adKey = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adKey)) {
            AdWorker worker = workers.get(adKey);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.logd(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same rule as trackGet, forwarding trackMPrepare instead.
     */
    public boolean trackPrepare(JSONObject param) {
        if (param == null) {
            return false;
        }
        String adKey = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adKey)) {
            AdWorker worker = workers.get(adKey);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.logd(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Only sets the flag; workers, callbacks and load states are kept, and later loadAd or track
     * calls still act on them.
     */
    public void release() {
        this.released = true;
    }
}
