/*
 * Makes the status bar transparent with content drawn beneath it, with an option for dark icons.
 * Separately, sets whether the activity's content view reserves room for the system bars.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * 透明状态栏，内容延伸到状态栏下；lightStatusBar 为 true 时状态栏文字用深色
     */
    public static void applyTranslucentStatus(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // Clears the translucent flag and adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so that
        // setStatusBarColor takes effect; with the translucent flag set, the system draws its own
        // tinted bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the insets given to the layout steady as the bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light-status-bar flag exists only from Android M, so on older versions a request for
        // dark icons is ignored.
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 内容布局是否为状态栏留出位置
     */
    public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of android.R.id.content is changed; before setContentView there is
        // no child and nothing happens.
        View child = content.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(fitSystemWindows);
        }
    }
}
