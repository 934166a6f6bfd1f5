/*
 * A Scroller that replaces every requested scroll duration with its own stored value, so each
 * scroll it drives, such as a pager page change, runs for the same time. The value is 1500 ms
 * unless setDuration changes it.
 */
package com.syvetor.base.view.viewPagerAnimation;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    /**
     * Milliseconds passed to every startScroll; a change applies only to scrolls started
     * afterwards.
     */
    private int duration = 1500;//自定义滑动时间

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        //忽略传入的时长，使用自定义时长
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public int getFixedDuration() {
        return duration;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }
}
