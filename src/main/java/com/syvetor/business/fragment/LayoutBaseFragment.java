/*
 * Keeps the host activity given to attach; every forwarded callback does nothing unless a subclass
 * overrides it.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

/**
 * 页面片段的基类：不是系统的 Fragment，由宿主 Activity 创建并持有；
 * 宿主把 onResume、onPause 和返回键转给它
 */
public abstract class LayoutBaseFragment {

    private Activity hostActivity;

    public void attach(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * 在宿主的主线程执行
     */
    protected void runTask(Runnable task) {
        // Before attach there is no host and the task is dropped, not queued. On the UI thread,
        // runOnUiThread runs the task at once; from any other thread it posts it.
        if (hostActivity != null) {
            hostActivity.runOnUiThread(task);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * 返回值： true 拦截 false 不拦截
     */
    public boolean onBackPressed() {
        return false;
    }
}
