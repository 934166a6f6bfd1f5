/*
 * Measures the soft keyboard's height by comparing the bottom of the decor view with the window's
 * visible display frame. Changes are reported through a global layout listener on
 * android.R.id.content. getKeyboardHeight is shared by isKeyboardShowing and the observer.
 * Whenever it judges the keyboard hidden, it writes the static lastKeyboardHeight, and it
 * subtracts that baseline when the keyboard is shown, so each result depends on earlier calls.
 * observeSoftInput stores its wrapper in the content view's tag, which is how
 * removeSoftInputListener finds it to detach it.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 软键盘监听
 */
public final class SoftInputUtils {
    private SoftInputUtils() {
        // The constructor throws, so the class is used only through its static methods.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The observe and remove methods must use this same key to store and find the wrapper.
     */
    private static final int listenerTagKey = -8;

    /**
     * This value is shared by every window and caller and starts at 0. It holds the gap measured
     * the last time the keyboard was judged hidden.
     */
    private static int lastKeyboardHeight;


    public interface SoftInputListener {
        void onSoftInputChanged(int height);
    }

    /**
     * 判断键盘是否显示
     */
    public static boolean isKeyboardShowing(Activity activity) {
        // 判断页面是否显示键盘
        return SoftInputUtils.getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * 获取键盘高度
     */
    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect contentRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(contentRect);

        // 每次按当前窗口取 decorBottom（旋转或换窗口后尺寸会变）
        int decorBottom = Math.max(decorView.getBottom(), contentRect.bottom);

        // 以状态栏与导航栏高度之和作为阈值判断键盘是否隐藏
        int threshold = getStatusBarHeight() + getNavBarHeight();
        // For example, with decorBottom 2400 and a visible bottom of 1500, the gap is 900. With a
        // threshold of 63 + 126 = 189, the keyboard counts as shown, and a stored hidden gap of
        // 126 makes the result 774.
        int keyboardHeight = decorBottom - contentRect.bottom;

        // A gap of 126 with a threshold of 189 counts as hidden: 126 becomes the new baseline and
        // the method returns 0.
        if (keyboardHeight <= threshold) {
            // 键盘已隐藏
            lastKeyboardHeight = keyboardHeight;
            return 0;
        } else {
            // 减去上次隐藏时的高度差
            return keyboardHeight - lastKeyboardHeight;
        }
    }


    /**
     * 获取导航栏高度
     */
    private static int getNavBarHeight() {
        final Resources res = Utils.getApp().getResources();
        // 获取虚拟导航键高度
        return res.getDimensionPixelSize(res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing resource gives 0, which only lowers the threshold.
        if (resourceId != 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }


    /**
     * 监听键盘变化。
     */
    public static void observeSoftInput(Activity activity, SoftInputListener listener) {
        observeSoftInput(activity.getWindow(), listener);
    }


    /**
     * 监听键盘变化。
     */
    public static void observeSoftInput(Window window, SoftInputListener listener) {
        // 清除 FLAG_LAYOUT_NO_LIMITS 标志
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            // Clearing the flag is a side effect of observing, and removeSoftInputListener does
            // not restore it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        FrameLayout contentView = window.findViewById(android.R.id.content);
        // 记录上一次回调的键盘高度，仅在变化时通知
        final int[] lastValue = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener listenerWrapper = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(window);
                if (lastValue[0] != height) {
                    // This fires on every change, including the drop back to 0 when the keyboard
                    // hides.
                    listener.onSoftInputChanged(height);
                    lastValue[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listenerWrapper);
        // A second observe call on the same window overwrites this tag, so removal detaches only
        // the latest wrapper.
        contentView.setTag(listenerTagKey, listenerWrapper);
    }

    /**
     * 移除键盘监听。
     */
    @SuppressWarnings("deprecation")
    public static void removeSoftInputListener(Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object listener = contentView.getTag(listenerTagKey);
        // removeOnGlobalLayoutListener exists only from API 16 on; below that, nothing is removed.
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= 16) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
        }
    }
}
