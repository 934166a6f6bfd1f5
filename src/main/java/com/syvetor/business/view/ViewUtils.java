/*
 * Null-tolerant visibility helpers. hide uses GONE, so the view also gives up its layout space.
 */
package com.syvetor.business.view;

import android.view.View;

/**
 * 显示、隐藏 View
 */
public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
