/*
 * A container that stacks an optional header above one required main view. The header is either a
 * top view or, when there is none, a drawable strip backgroundHeight pixels tall. setContent swaps
 * the children in. onMeasure sums their heights, onLayout places them and records the header
 * height in headerHeight, and dispatchDraw paints the strip after the children. In each of these
 * steps a top view takes precedence over the drawable.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;

public class WrapperView extends ViewGroup {
    int headerHeight;
    View mainView;
    View topView;
    private Drawable backgroundDrawable;
    private int backgroundHeight;

    WrapperView(Context context) {
        super(context);
    }

    public boolean hasTopView() {
        return topView != null;
    }

    public View getMainView() {
        return mainView;
    }

    public View getTopView() {
        return topView;
    }

    /**
     * Throws on a null main view. Each part is replaced only when it differs by identity. A new
     * main view is first detached from any other ViewGroup parent, because addView throws for a
     * child that already has one.
     */
    void setContent(View mainView, View topView, Drawable backgroundDrawable, int backgroundHeight) {
        if (mainView == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.mainView != mainView) {
            removeView(this.mainView);
            this.mainView = mainView;
            ViewParent mainParent = mainView.getParent();
            if (mainParent != null && mainParent != this && mainParent instanceof ViewGroup) {
                ((ViewGroup)mainParent).removeView(mainView);
            }
            addView(mainView);
        }
        if (this.topView != topView) {
            if (this.topView != null) {
                removeView(this.topView);
            }
            this.topView = topView;
            if (topView != null) {
                addView(topView);
            }
        }
        // The height is stored only together with a different drawable; passing the same drawable
        // keeps the old height.
        if (this.backgroundDrawable != backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            this.backgroundHeight = backgroundHeight;
            invalidate();
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Children always get the full width exactly (1073741824 is MeasureSpec.EXACTLY), and only
        // the size of the incoming width spec is used, not its mode.
        int innerWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, 1073741824);
        if (this.topView != null) {
            ViewGroup.LayoutParams topViewLp = this.topView.getLayoutParams();
            // A top view with no positive fixed height is measured UNSPECIFIED (mode 0) at its
            // natural height; a fixed height is forced exactly.
            if (topViewLp == null || topViewLp.height <= 0) {
                this.topView.measure(innerWidthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
            } else {
                this.topView.measure(innerWidthMeasureSpec, MeasureSpec.makeMeasureSpec(topViewLp.height, 1073741824));
            }
            height = 0 + this.topView.getMeasuredHeight();
        } else if (this.backgroundDrawable != null && this.mainView.getVisibility() != 8) {
            height = 0 + this.backgroundHeight;
        } else {
            height = 0;
        }
        ViewGroup.LayoutParams mainViewLp = this.mainView.getLayoutParams();
        // A GONE main view is measured at exactly zero and adds nothing. Example: a 48 px top view
        // plus a main view with layout height 200 gives 248.
        if (this.mainView.getVisibility() == 8) {
            this.mainView.measure(innerWidthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 1073741824));
        } else if (mainViewLp == null || mainViewLp.height < 0) {
            this.mainView.measure(innerWidthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
            height += this.mainView.getMeasuredHeight();
        } else {
            this.mainView.measure(innerWidthMeasureSpec, MeasureSpec.makeMeasureSpec(mainViewLp.height, 1073741824));
            height += this.mainView.getMeasuredHeight();
        }
        setMeasuredDimension(widthSize, height);
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();
        // The main view fills from the header's bottom to this view's bottom, so with a 48 px top
        // view in a 248 px wrapper it spans 48 to 248.
        if (this.topView != null) {
            int topViewHeight = this.topView.getMeasuredHeight();
            this.topView.layout(0, 0, width, topViewHeight);
            this.headerHeight = topViewHeight;
            this.mainView.layout(0, topViewHeight, width, height);
        } else if (this.backgroundDrawable != null) {
            // The drawable bounds are only set here, so the strip cannot be drawn correctly until
            // layout has run.
            this.backgroundDrawable.setBounds(0, 0, width, this.backgroundHeight);
            this.headerHeight = this.backgroundHeight;
            this.mainView.layout(0, this.backgroundHeight, width, height);
        } else {
            this.headerHeight = 0;
            this.mainView.layout(0, 0, width, height);
        }
    }

    @Override // android.view.ViewGroup
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn over the children under the same conditions as in measuring. Below API 11 the
        // canvas is first clipped to the strip.
        if (this.topView == null && this.backgroundDrawable != null && this.mainView.getVisibility() != 8) {
            if (Build.VERSION.SDK_INT < 11) {
                canvas.clipRect(0, 0, getWidth(), this.backgroundHeight);
            }
            this.backgroundDrawable.draw(canvas);
        }
    }
}
