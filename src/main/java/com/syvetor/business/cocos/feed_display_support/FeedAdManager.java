/*
 * Manages feed ads, keeping one AdWorker and one FrameLayout per ad key, both taken from JSON
 * requests. loadAd creates or reuses the worker for a key and attaches a listener that reports
 * each ad event back as JSON through a JsCallback. When an ad loads, the listener attaches the
 * FrameLayout to containerView and reports its width and height in dp. updateLayout later places a
 * loaded container at dp offsets plus the container's window offset. showAd, hideAd and onAdClosed
 * set visibility, using the per-key hiddenFlags. release sets a flag that makes the load, failure,
 * placement, show and hide paths return early, and it drops the views and workers.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerAdapter;
import unnamed.PixelUtils;

public class FeedAdManager {

    private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Set to null by release, after which no ad container can be attached or placed.
     */
    private FeedAdContainerView containerView;

    /**
     * One worker per ad key. A later loadAd with the same key reuses the worker and its
     * FrameLayout instead of building new ones.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();

    /**
     * Reset to false at the start of every loadAd and set to true in onAdLoaded, so updateLayout
     * places a container only after its latest load has succeeded.
     */
    private HashMap<String, Boolean> loadedState = new HashMap<>();

    /**
     * Written by updateLayout and read by showAd and onAdClosed. A key with no entry is treated as
     * not hidden.
     */
    private HashMap<String, Boolean> hiddenFlags = new HashMap<>();

    /**
     * Read only once, in the constructor, so later moves of containerView do not change the
     * offsets added in updateLayout.
     */
    private final int[] windowOffset;

    private Activity activity;

    /**
     * Set only by release. The load, failure, placement, show and hide paths check it so that late
     * events do nothing.
     */
    private boolean released;

    public FeedAdManager(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        windowOffset = new int[] { 0, 0 };
        containerView.getLocationInWindow(windowOffset);
    }

    /**
     * Returns null when config or activity is null. Otherwise it returns the worker at once, and
     * results reach the caller only through callback.
     */
    public AdWorker loadAd(JSONObject config, JsCallback callback) throws JSONException {
        if (config == null || activity == null) {
            return null;
        }

        String adKey = config.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));

        double rawWidthDp = config.optDouble(StringDecoder.decode(new byte[] {}, new byte[] {}));

        int widthPx = PixelUtils.toRoundedPixels((float) rawWidthDp);

        // Built once per call and shared by every listener method below. Each event adds to the
        // same object, so later messages also carry fields written earlier, such as the width and
        // height from reportSize.
        JSONObject loadCallback = new JSONObject();
        loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adKey);

        AdWorker worker = workers.get(adKey);
        // Set before the worker lookup, so every key stored in workers also has an entry here,
        // which updateLayout depends on when it unboxes the value.
        loadedState.put(adKey, false);
        if (worker == null) {
            FrameLayout adContainer = new FrameLayout(activity);

            // Gives the new container its horizontal bounds right away, before any layout pass has
            // run.
            if (widthPx > 0) {
                adContainer.setLeft(0);
                adContainer.setRight(widthPx);
            }
            AdWorkerParams workerParam = new AdWorkerParams();
            workerParam.setBannerContainer(adContainer);
            worker = new AdWorker(activity, new SceneAdRequest(adKey), workerParam);
            workers.put(adKey, worker);
            LogUtils.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey);
        }
        // A fresh listener is passed to b on every call, capturing this call's loadCallback and
        // callback even when the worker is reused.
        worker.b(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                if (released) {
                    return;
                }
                loadedState.put(adKey, true);
                try {
                    loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
                } catch (JSONException e) {
                }
                LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));

                if(callback != null){
                    callback.call(loadCallback.toString());
                }

                // The worker is looked up again by key, so if release has cleared workers, nothing
                // is attached, although the callback above has already been sent.
                AdWorker worker = workers.get(adKey);
                if (worker != null) {
                    AdWorkerParams workerParams = worker.M();
                    // 中断时不显示广告。
                    if(containerView == null){
                        return;
                    }
                    if (workerParams != null) {
                        ViewGroup cocosAdContainer = workerParams.getBannerContainer();
                        if (cocosAdContainer != null) {
                            // Runs before getLayoutParams below. A FrameLayout created in loadAd
                            // has no layout params until it is added to a parent, so this order
                            // relies on attachAdContainer giving it some.
                            containerView.attachAdContainer(widthPx, cocosAdContainer);
                            cocosAdContainer.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = cocosAdContainer.getLayoutParams();
                            // A positive width is used as-is; otherwise -1, which is MATCH_PARENT,
                            // lets the container fill its parent. For example, widthPx 0 becomes
                            // -1.
                            layoutParams.width = widthPx > 0 ? widthPx : -1;
                            cocosAdContainer.setLayoutParams(layoutParams);
                            worker.a(activity);
                            // Posting defers the size report until after the work already queued
                            // on the view, giving the container a chance to be measured first.
                            cocosAdContainer.post(() -> reportSize(loadCallback, widthPx, cocosAdContainer, adKey, callback));
                        }
                    }
                }
            }

            // Sends width and height in dp if the container already has a height. Otherwise it
            // waits for a global layout pass, which is handled by reportLayout.
            private static void reportSize(JSONObject loadCallback, int widthPx, ViewGroup cocosAdContainer, String adKey, JsCallback callback) {
                try {
                    loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 9);
                    loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DisplayUtils.pxToDp(widthPx));
                    int height = cocosAdContainer.getHeight();
                    if (height <= 0) {
                        LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                                StringDecoder.decode(new byte[] {}, new byte[] {}));
                        // Not laid out yet: report the height once the layout pass is done
                        final ViewTreeObserver.OnGlobalLayoutListener onHeightChangang = () -> {
                            reportLayout(cocosAdContainer, loadCallback, adKey, widthPx, callback);
                        };
                        // The pending listener is kept in the view's tag, so repeated loads
                        // replace the earlier listener instead of stacking several on the same
                        // observer.
                        Object tag = cocosAdContainer.getTag();
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            cocosAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) tag));
                        }
                        cocosAdContainer.setTag(onHeightChangang);
                        cocosAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(onHeightChangang);
                    } else {
                        loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DisplayUtils.pxToDp(height));
                        LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                                StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey
                                        + StringDecoder.decode(new byte[] {}, new byte[] {}) + widthPx
                                        + StringDecoder.decode(new byte[] {}, new byte[] {}) + height);
                        if(callback != null){
                            callback.call(loadCallback.toString());
                        }
                    }
                } catch (JSONException e) {
                }
            }

            // Runs on the first global layout after registration and reports whatever height that
            // pass gives, even 0, then unregisters itself and clears the tag so only one report is
            // sent.
            private static void reportLayout(ViewGroup cocosAdContainer, JSONObject loadCallback, String adKey, int widthPx, JsCallback callback) {
                int height = cocosAdContainer.getHeight();
                try {
                    loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DisplayUtils.pxToDp(height));
                    LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                            StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey
                                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + widthPx
                                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + height);
                    if(callback != null){
                        callback.call(loadCallback.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Object tag = cocosAdContainer.getTag();
                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    cocosAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) tag));
                    cocosAdContainer.setTag(null);
                }
            }

            @Override
            public void onAdFailed(String desc) {
                if (released) {
                    return;
                }
                try {
                    loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(callback != null){
                    callback.call(loadCallback.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + desc);
            }

            @Override
            public void onAdClicked() {
                try {
                    loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(callback != null){
                    callback.call(loadCallback.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdShowed() {
                try {
                    loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(callback != null){
                    callback.call(loadCallback.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            @Override
            public void onAdClosed() {
                try {
                    loadCallback.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 6);
                } catch (JSONException e) {
                }
                if(callback != null){
                    callback.call(loadCallback.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));

                AdWorker worker = workers.get(adKey);
                if (worker != null) {
                    AdWorkerParams workerParams = worker.M();
                    ViewGroup cocosAdContainer = workerParams.getBannerContainer();
                    boolean hidden = false;
                    Boolean flag = hiddenFlags.get(adKey);
                    if (flag != null) {
                        hidden = flag;
                    }
                    containerView.updateAdVisibility(cocosAdContainer, hidden);
                }
            }
        });
        // b receives the listener before y is called on the same worker.
        worker.y();
        return worker;
    }

    /**
     * Stores the hidden flag even for unknown keys, but moves a container only when its worker
     * exists, its latest load succeeded, and release has not run.
     */
    public void updateLayout(JSONObject config) {
        if (config == null) {
            return;
        }
        // Offsets come in dp and are converted to pixels before the window offset, which is
        // already in pixels, is added.
        int left = DisplayUtils.dpToPx((float)config.optDouble(StringDecoder.decode(new byte[] {}, new byte[] {})));
        int top = DisplayUtils.dpToPx((float)config.optDouble(StringDecoder.decode(new byte[] {}, new byte[] {})));
        String loadAdKey = config.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));

        boolean disappearAfterClosed = config.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
        boolean allowHide = config.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
        hiddenFlags.put(loadAdKey, disappearAfterClosed);
        AdWorker worker = workers.get(loadAdKey);
        if (worker != null) {
            Boolean loaded = loadedState.get(loadAdKey);
            // Never null here, because loadAd writes this key to loadedState before storing its
            // worker.
            if (loaded) {
                if (released) {
                    return;
                }
                AdWorkerParams workerParams = worker.M();
                if(workerParams == null) {
                    return;
                }
                ViewGroup cocosAdContainer = workerParams.getBannerContainer();
                if (cocosAdContainer != null) {
                    // For example, if dpToPx gives 20 for left and windowOffset[0] is 15, the
                    // container's x is 35.
                    containerView.placeAdContainer(cocosAdContainer,
                            left + windowOffset[0],
                            top + windowOffset[1],
                            disappearAfterClosed,
                            allowHide);
                }
            }
        }
    }

    /**
     * Applies the stored hidden flag for the key, with false when none is stored, before calling
     * S.
     */
    public void showAd(JSONObject config) {
        if (released || workers == null) {
            return;
        }
        String showAdKey = config.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        AdWorker worker = workers.get(showAdKey);
        if (worker != null) {
            AdWorkerParams workerParams = worker.M();
            ViewGroup cocosAdContainer = workerParams.getBannerContainer();
            boolean hidden = false;
            Boolean flag = hiddenFlags.get(showAdKey);
            if (flag != null) {
                hidden = flag;
            }
            containerView.updateAdVisibility(cocosAdContainer, hidden);
            worker.S();
        }
    }

    /**
     * Returns true only when the key is non-empty and has a worker. optString gives an empty
     * string for a missing field, which isEmpty rejects.
     */
    public boolean trackGet(JSONObject cocosParams) {
        if (cocosParams == null) {
            return false;
        }
        String adKey = cocosParams.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (!TextUtils.isEmpty(adKey)) {
            AdWorker worker = workers.get(adKey);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup and result rules as trackGet, but it calls trackMPrepare instead.
     */
    public boolean trackPrepare(JSONObject cocosParams) {
        if (cocosParams == null) {
            return false;
        }
        String adKey = cocosParams.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (!TextUtils.isEmpty(adKey)) {
            AdWorker worker = workers.get(adKey);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                return true;
            }
        }
        return false;
    }

    /**
     * Forces the container hidden without changing hiddenFlags, so a later showAd or close event
     * reapplies the stored flag.
     */
    public void hideAd(JSONObject config) {
        if (released || workers == null) {
            return;
        }
        AdWorker worker = workers.get(config.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        if (worker != null) {
            containerView.updateAdVisibility(worker.M().getBannerContainer(), true);
        }
    }

    /**
     * The flag is set first so that listener events arriving afterwards return early. loadedState
     * and hiddenFlags keep their entries, but with workers cleared, every lookup by key finds no
     * worker.
     */
    public void release() {
        released = true;

        if (containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;
        if (workers != null) {
            workers.clear();
        }
    }
}
