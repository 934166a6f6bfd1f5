/*
 * Draws ViewPager page indicators: unselected pages are small rounded dots and the selected page
 * is a wider pill. On each selection, a 400 ms linear animator grows the new pill from DOT_SIZE to
 * SELECTED_WIDTH, shrinks the previous one by the same amount, and blends the two colours.
 * onAnimationUpdate stores the width and colours and redraws; onDraw then walks the pages left to
 * right, moving the canvas by each drawn width plus spacing. setViewPager attaches a listener that
 * forwards onPageSelected to selectPage.
 */
package com.syvetor.business.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvetor.base.utils.DisplayUtils;

import java.lang.ref.SoftReference;

public class CommonIndicatorView extends View implements ValueAnimator.AnimatorUpdateListener {

    private static final int COLOR_ACTIVE = 0xFFD43C33;
    private static final int COLOR_INACTIVE = 0x99FF4259;
    private ValueAnimator animator;
    private Paint paint;
    private RectF indicatorRect;

    private int spacing = DisplayUtils.dpToPx(6);
    private int pageCount;
    private static final int SELECTED_WIDTH = DisplayUtils.dpToPx(10);
    private static final int DOT_SIZE = DisplayUtils.dpToPx(5);
    private static final int DOT_HEIGHT = DisplayUtils.dpToPx(5);
    private static final int ANIMATION_DURATION = 400;
    /**
     * Starting at -1 lets the first selectPage(0) trigger the animation.
     */
    private int currentPosition = -1;
    private int previousPosition;
    /**
     * The previous page is drawn at SELECTED_WIDTH - currentWidth + DOT_SIZE, so the two widths
     * always add up to 15dp. Midway through, both are 7.5dp, and the total row width never
     * changes.
     */
    private float currentWidth = SELECTED_WIDTH;
    private ArgbEvaluator argbEvaluator;
    private int previousColor;
    private int currentColor;
    private ViewPager viewPager;
    private OnPageChangeListener pageChangeListener;

    public CommonIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);;
        initPaint();
    }

    public CommonIndicatorView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        indicatorRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        argbEvaluator = new ArgbEvaluator();
    }

    public void setPageCount(int count) {
        pageCount = count;
        requestLayout();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void selectPage(int position) {
        // Selecting the page already shown does not restart the animation.
        if (currentPosition == position) {
            return;
        }
        previousPosition = currentPosition;
        currentPosition = position;
        startAnimation();
    }

    private void startAnimation() {
        if (animator == null) {
            // Built once and reused; it animates a float from the dot width to the pill width.
            animator = ObjectAnimator.ofFloat(DOT_SIZE, SELECTED_WIDTH);
            animator.addUpdateListener(this);
            animator.setDuration(ANIMATION_DURATION);
            animator.setInterpolator(new LinearInterpolator());
        }
        // Cancelling first makes a quick second selection restart from DOT_SIZE.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A single page draws nothing.
        if (pageCount == 1) {
            return;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (int i = 0; i < pageCount; i++) {
            if (i == currentPosition) {
                // Page 0 needs no offset because the origin already sits at the left padding.
                if (i != 0) {
                    //计算动画的偏移量
                    int maxPagePosition = pageCount - 1;
                    // When the selection wraps from the first page to the last, the pill is
                    // anchored to the right edge instead of following the previous dots.
                    if (previousPosition == 0 && currentPosition == maxPagePosition) {
                        canvas.restore();
                        canvas.save();
                        canvas.translate(getWidth() - getPaddingRight() - currentWidth, getPaddingTop());
                    } else {
                        // An adjacent move to the right at the midpoint gives 6 + 5 + 10 - 7.5 =
                        // 13.5dp, which is the shrinking 7.5dp dot plus the 6dp gap. A move to the
                        // left follows a plain dot, so the step is spacing plus DOT_SIZE.
                        canvas.translate(currentPosition > previousPosition ?
                                //向——移动————>  得到当前径宽  + 间隙  + 小圆半径 - 当前扩张的大圆径宽
                                //被选当前向左移动 <———————  得到当前径宽 + 间隙
                                spacing + DOT_SIZE + SELECTED_WIDTH - currentWidth : spacing + DOT_SIZE, 0);
                    }
                }
                //当前页即将扩大的大圆
                indicatorRect.set(0, 0, currentWidth, DOT_HEIGHT);
                paint.setColor(currentColor);
                canvas.drawRoundRect(indicatorRect, DOT_SIZE/2, DOT_SIZE/2, paint);
                //向右移动当前大圆的径宽 + 间隙
                canvas.translate(currentWidth + spacing, 0);
            } else {
                //当前页即将缩小的大圆
                canvas.save();
                indicatorRect.set(0, 0, i == previousPosition ? SELECTED_WIDTH - currentWidth + DOT_SIZE: DOT_SIZE, DOT_HEIGHT);
                paint.setColor(i == previousPosition ? previousColor : COLOR_INACTIVE);
                canvas.drawRoundRect(indicatorRect, DOT_SIZE / 2, DOT_SIZE / 2, paint);
                // The drawn width is read before restore so that the step matches what was
                // painted.
                float currentRadius = indicatorRect.right;
                //画下一个需要的空白 其实等于大圆之间的间隙即可
                canvas.restore();
                // The dot just before the selected page skips its step because the selected branch
                // applies its own offset.
                if ((i + 1) % pageCount != currentPosition) {
                    canvas.translate(i % pageCount == previousPosition ? currentRadius + spacing: DOT_SIZE + spacing, 0);
                }
            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For 4 pages: 3 × (5 + 6) + 10 = 43dp plus padding. Height is resolved against the
        // parent's spec.
        int width = (pageCount - 1) * (DOT_SIZE + spacing);
        //加上被选中的比需要的平移多出的宽度、边距
        width += SELECTED_WIDTH + getPaddingLeft() + getPaddingRight();
        int height = DOT_HEIGHT + getPaddingBottom() + getPaddingTop();
        height = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Float current = (Float) animator.getAnimatedValue();
        currentWidth = current;
        // Both colours follow the animated fraction: the new page fades from inactive to active,
        // and the previous page fades the other way.
        currentColor = (int)argbEvaluator.evaluate(animator.getAnimatedFraction(), COLOR_INACTIVE, COLOR_ACTIVE);
        previousColor = (int)argbEvaluator.evaluate(animator.getAnimatedFraction(), COLOR_ACTIVE, COLOR_INACTIVE);
        postInvalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // The listener is removed from the old pager first so it no longer drives this view; the
        // same listener object is reused.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (viewPager == null) {
            return;
        }
        //必须要拥有adapter对象
        PagerAdapter mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter == null) {
            return;
        }
        this.viewPager = viewPager;
        if (pageChangeListener == null) {
            pageChangeListener = new OnPageChangeListener(this);
        }
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        updatePageCount(mPagerAdapter);
    }

    /**
     * 根据adapter更新页数并选中当前页
     */
    private void updatePageCount(PagerAdapter mPagerAdapter) {
        if (mPagerAdapter == null) {
            return;
        }
        int gapCount = mPagerAdapter.getCount();
        setPageCount(gapCount);
        // Selects the pager's current item only when it lies inside the page count.
        if (viewPager != null && gapCount > 0) {
            int current = viewPager.getCurrentItem();
            if (current < gapCount) {
                selectPage(current);
            }
        }
    }

    /**
     * Cancelling leaves the width and colours at their last animated values.
     */
    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public static class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * A SoftReference lets the pager hold this listener without strongly holding the view;
         * once the reference is cleared, selections are ignored.
         */
        private SoftReference<CommonIndicatorView> mIndicatorView;

        OnPageChangeListener(CommonIndicatorView indicatorView) {
            mIndicatorView = new SoftReference<>(indicatorView);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) { }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) { }

        @Override
        public void onPageSelected(int position) {
            CommonIndicatorView indicatorView = mIndicatorView != null ? mIndicatorView.get() : null;
            if (indicatorView != null) {
                indicatorView.selectPage(position);
            }
        }
    }
}
