/*
 * Wraps one piece of ad data of type T and sits between a subclass that reads that data and an
 * IAdListener that hears about ad events. Subclasses supply the content getters, the validity
 * check and the ad view, and toJson gathers five of those getters into one JSON object. Show,
 * click and show-failure events go through dispatch methods. Each hands a runnable to
 * ThreadUtils3.runOnMainThread, which then calls the matching private notify method for the
 * listener. Views reach the onViewsAttached hook by one of two routes, a direct attachOnce call or
 * the delayed fallback that attachViews schedules, and a private flag lets only the first one
 * through.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdPresenter<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected IAdListener adListener;
    protected AdStyle style;
    protected T adData;
    /**
     * Bound to the main looper, so the fallback posted by attachViews runs on the UI thread
     * whatever thread built the presenter. It is also the only queue that attachOnce clears.
     */
    protected Handler mainHandler;
    /**
     * Set by the first attachOnce call and never cleared in this class, so onViewsAttached fires
     * at most once per presenter.
     */
    private boolean viewAttached;
    protected List<String> names;

    /**
     * Goes through setAdListener instead of writing the field, so a subclass override of that
     * setter also runs for the constructor's listener. The presenter starts with no views
     * attached.
     */
    public BaseAdPresenter(T adData, IAdListener iAdListener) {
        this.adData = adData;
        setAdListener(iAdListener);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.viewAttached = false;
    }

    public abstract void prepare();

    public abstract int getAdType();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract boolean isValid();

    public void setStyle(AdStyle style) {
        long currentTimeMillis = System.currentTimeMillis();
        this.style = style;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185902L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not call the listener directly. The runnable handed to ThreadUtils3.runOnMainThread
     * calls notifyAdShowed, so the callback's thread and timing depend on that helper.
     */
    public void dispatchAdShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BaseAdPresenter.this.notifyAdShowed();
            }
        }, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185902L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null listener makes this a no-op, so events raised while no listener is set are dropped,
     * not queued.
     */
    private void notifyAdShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adListener != null) {
            this.adListener.onAdShowed();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BaseAdPresenter.this.notifyAdClicked();
            }
        }, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185902L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adListener != null) {
            this.adListener.onAdClicked();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * errorInfo is final because the anonymous runnable captures it and passes it on when the
     * helper runs it.
     */
    public void dispatchAdShowFailed(final ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BaseAdPresenter.this.notifyAdShowFailed(errorInfo);
            }
        }, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185902L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyAdShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adListener != null) {
            // Listeners that implement IAdListener2 receive the ErrorInfo. Plain IAdListener ones
            // get the no-argument callback and never see the error details.
            if (this.adListener instanceof IAdListener2) {
                ((IAdListener2) this.adListener).onAdShowFailed(errorInfo);
            } else {
                this.adListener.onAdShowFailed();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onViewAttached runs at once with the single view, then prepareViews is scheduled 200 ms
     * later on the main handler. If attachOnce is called within that window, its
     * removeCallbacksAndMessages cancels the pending fallback. Otherwise the fallback calls
     * attachOnce itself with a one-item list.
     */
    public void attachViews(final ViewGroup viewGroup, final View view) {
        long currentTimeMillis = System.currentTimeMillis();
        onViewAttached(viewGroup, view);
        // Fallback: attach the single view after a short delay unless attachOnce runs first
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseAdPresenter.this.prepareViews(view, viewGroup);
            }
        }, 200L);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185902L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the one view in a new list so it takes the same attachOnce path as callers that pass
     * several views, then writes a debug log whether or not the attach went through.
     */
    private void prepareViews(final View view, final ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList();
        arrayList.add(view);
        attachOnce(viewGroup, arrayList);
        AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: attachViews at time 0, then attachOnce at 50 ms with three views. The 200 ms
     * fallback is removed, the flag flips, and onViewsAttached gets the three views. If attachOnce
     * runs again, or the fallback had already fired, only the debug log line runs.
     */
    public void attachOnce(final ViewGroup viewGroup, final List<View> list) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null token clears every pending runnable and message on this presenter's own handler,
        // including the fallback posted by attachViews. This runs on each call, even when the flag
        // is already set.
        this.mainHandler.removeCallbacksAndMessages((Object) null);
        // Only the first attach is forwarded; later ones are just logged
        if (!this.viewAttached) {
            this.viewAttached = true;
            onViewsAttached(viewGroup, list);
        } else {
            AppLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185902L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getAdListener() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = this.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185902L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iAdListener;
    }

    public void setAdListener(IAdListener iAdListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adListener = iAdListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract View getAdView();

    /**
     * The base version ignores its argument and returns null, so callers must handle a missing
     * container unless a subclass overrides it.
     */
    protected ViewGroup findContainer(ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Supplies the fixed resource id R.id.tag_native_render, and subclasses may override it to use
     * another id.
     */
    protected int getRenderTagId() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.id.tag_native_render;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Hook called synchronously from attachViews before the fallback is scheduled. It is empty
     * here, and it still runs for a view that never reaches onViewsAttached because an earlier
     * attachOnce already set the flag.
     */
    protected void onViewAttached(ViewGroup viewGroup, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook reached only through attachOnce, on its first call. It is empty here, so without an
     * override attaching views has no effect beyond setting the flag.
     */
    protected void onViewsAttached(ViewGroup viewGroup, List<View> list) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base version has no extra info and returns null, as do getExtraTag and getExtraText
     * below, so callers must handle null.
     */
    public String getExtraInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getExtraTag() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getExtraText() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Builds a flat object from five getters in order: title, description, icon URL, image URLs
     * and button text. org.json put with a null value removes the key, so a null string getter
     * leaves its key absent. JSONObject.wrap turns the image list into a JSONArray, or into
     * JSONObject.NULL when the list is null. A JSONException stops the filling, and the partly
     * built object is still returned.
     */
    public JSONObject toJson() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.wrap(getImageUrls()));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException unused) {
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1675909185903L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    public abstract String getSourceName();

    public abstract String getLogoUrl();
}
