/*
 * Puts the retry listener on the error text, so taps register only while showError has that text
 * visible.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;

/**
 * 默认的空数据view，加载失败时点击重试
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
    }

    public void setRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }
}
