/*
 * FrameLayout that hosts ad containers. attachAdContainer moves a container in from any other
 * parent, placeAdContainer sets its position and shows it, and updateAdVisibility hides or shows
 * it later.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 信息流广告的容器：按网页给出的坐标摆放广告
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把广告的容器放进来（宽度为网页给出的宽度，没有则铺满）
     */
    public void attachAdContainer(int widthPx, ViewGroup adContainer) {
        // A container already inside this view is left as it is, width included. Otherwise it is
        // detached first, since a view can have only one parent.
        if (adContainer.getParent() != this) {
            if (adContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            // A width of 0 or less means MATCH_PARENT: 360 gives a 360-pixel-wide container, while
            // 0 fills this view.
            addView(adContainer, new LayoutParams(widthPx > 0 ? widthPx : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 按网页给出的坐标摆放广告
     */
    public void placeAdContainer(ViewGroup adContainer, int left, int top, boolean disappearAfterClosed, boolean allowHide) {
        adContainer.setX(left);
        adContainer.setY(top);
        adContainer.setVisibility(VISIBLE);
    }

    public void updateAdVisibility(ViewGroup adContainer, boolean hidden) {
        if (adContainer != null) {
            adContainer.setVisibility(hidden ? GONE : VISIBLE);
        }
    }
}
