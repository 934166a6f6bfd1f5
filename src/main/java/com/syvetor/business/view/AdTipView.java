/*
 * Shows a small overlay tip with HTML text and an optional icon on the top activity's content
 * view, but only when the key given to showTip matches the key stored by setTipData. setTipData
 * only stores the values. showTip renders them about 100 ms later on the main thread, checking the
 * key, filling the views and attaching the view through a posted call. hide() makes it invisible
 * and detaches it from its parent.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.ImageLottieLoader;

import unnamed.ThreadUtils2;

public class AdTipView extends FrameLayout {
    private TextView tipView;
    private ImageView iconView;
    /**
     * The key that showTip must match for the tip to appear.
     */
    private String tipKey;
    private String tipHtml;
    private String iconUrl;
    private final Context context;

    public AdTipView(Context context) {
        this(context, null);
    }

    public AdTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.business_common_ad_tip, this);
        bindViews();
        setVisibility(GONE);
    }

    private void bindViews() {
        tipView = findViewById(R.id.tv_tip);
        iconView = findViewById(R.id.iv_icon);
    }

    /**
     * 设置提示数据
     *
     * @param key 显示时需匹配的标识
     * @param tipHtml 提示内容
     * @param iconUrl 图标地址
     */
    public void setTipData(String key, String tipHtml, String iconUrl) {
        this.tipKey = key;
        this.tipHtml = tipHtml;
        this.iconUrl = iconUrl;
    }

    public void showTip(String key) {
        // The stored fields are read when the delayed render runs, so a setTipData call made
        // within those 100 ms is the one shown.
        ThreadUtils2.postToMainThreadDelayed(() -> {
        renderTip(key);
        }, 100);
    }

    private void renderTip(String key) {
        // A missing tip text, an empty key or a key that differs from tipKey hides the view and
        // skips attaching.
        if (TextUtils.isEmpty(tipHtml) || TextUtils.isEmpty(key) || !(key.equals(tipKey))) {
            setVisibility(GONE);
            return;
        }
        tipView.setText(Html.fromHtml(this.tipHtml));
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(GONE);
        } else {
            // The icon is loaded at 36 dp square using the application context.
            ImageLottieLoader.loadImageResized(getContext().getApplicationContext(),
                    iconView, iconUrl, SizeUtils.dp2px(36), SizeUtils.dp2px(36));
            iconView.setVisibility(VISIBLE);
        }

        // The attach itself is posted, so the view is marked visible before it is actually added
        // to the host.
        attachToTop();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        removeFromParent();
    }

    public void removeFromParent() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void attachToTop() {
        View container = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        String clzName = getClass().getName();
        if (container instanceof ViewGroup) {
            container.post(() -> {
                attachToView(container, clzName);
            });
        }
    }

    private void attachToView(View parent, String tag) {
        View el = parent.findViewWithTag(tag);
        if (el != null) {
            if (el == this) {
                return;
            }
            ((ViewGroup) parent).removeView(el);
        }
        setTag(tag);
        // A view that already has a parent cannot be added to another without an
        // IllegalStateException, so it is detached first.
        removeFromParent();
        ((ViewGroup) parent).addView(this, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.bringToFront();
    }
}
