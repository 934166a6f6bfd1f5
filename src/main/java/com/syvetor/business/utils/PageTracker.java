/*
 * Once init registers the single shared instance on the Application, it watches every activity
 * resume and keeps the name and id of the current and previous page in its fields. Only
 * onActivityResumed does any work. The getters read whatever the latest change of resumed instance
 * left behind, and return null until a second page has resumed.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录上一个页面（前一个显示过的 Activity）
 */
public class PageTracker implements Application.ActivityLifecycleCallbacks {

    private static final PageTracker sInstance = new PageTracker();

    private String mCurrentPageName;
    private String mCurrentPageId;
    private String mLastPageName;
    private String mLastPageId;

    public static PageTracker getInstance() {
        return sInstance;
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    public String getLastPageName() {
        return mLastPageName;
    }

    public String getLastPageId() {
        return mLastPageId;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Class name plus the instance's identity hash in hex, so two instances of one activity
        // class count as separate pages.
        String pageId = activity.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(activity));
        // Re-resuming the same instance changes nothing: resuming A, B, B, A leaves last = B and
        // current = A.
        if (!pageId.equals(mCurrentPageId)) {
            mLastPageName = mCurrentPageName;
            mLastPageId = mCurrentPageId;
            mCurrentPageName = activity.getClass().getSimpleName();
            mCurrentPageId = pageId;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
