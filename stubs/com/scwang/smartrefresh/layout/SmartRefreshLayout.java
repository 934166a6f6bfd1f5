/*
 * Stand-in for SmartRefreshLayout 1.x (not served): a layout around one content view with a header above and a
 * footer below. Pulling the content down past the header height and letting go refreshes (the refresh listener
 * is called until finishRefresh); pulling it up past the footer height loads more (until finishLoadMore). Each
 * state change goes to the header, the footer and the multi-purpose listener. Moves are immediate (no animation).
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.HeaderDelegate;
import unnamed.MultiPurposeListenerAdapter;
import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.RefreshHeaderComponent;
import unnamed.RefreshKernel;
import unnamed.RefreshLayout;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected RefreshState mState = RefreshState.None;
    protected RefreshState mViceState = RefreshState.None;
    protected RefreshKernel mKernel = new Kernel();
    protected int mSpinner;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected int mFloorDuration = 1000;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected float mLastTouchX;
    protected float mLastTouchY;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected ValueAnimator reboundAnimator;

    private float mDragRate = 0.5f;
    private float mHeaderMaxDragRate = 2.5f;
    private int mReboundDuration = 300;
    private boolean mEnableFooterFollowWhenNoMoreData;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mFooterNoMoreData;
    private boolean mTranslateContent = true;
    private HeaderDelegate mRefreshHeader;
    private HeaderDelegate mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private MultiPurposeListenerAdapter mMultiListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onMoving(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onMoving(mKernel, mFooterHeight, mFooterHeight * 2);
        footer.setNoMoreData(mFooterNoMoreData);
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader instanceof RefreshHeader ? (RefreshHeader) mRefreshHeader : null;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Stored but never read here; in SmartRefreshLayout this setting keeps the footer following
     * the content once there is no more data.
     */
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Turns load more on for any listener, null included; SmartRefreshLayout turns it on only when
     * a listener is given and load more was not switched off by hand.
     */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = true;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(MultiPurposeListenerAdapter listener) {
        mMultiListener = listener;
        return this;
    }

    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    /** in dp */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        mKernel.setHeaderHeight((int) (heightDp * getResources().getDisplayMetrics().density));
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        if (mRefreshHeader != null) {
            mRefreshHeader.onMoving(mKernel, mHeaderHeight, (int) (mHeaderHeight * rate));
        }
        return this;
    }

    /**
     * Stored but never read here, because every move is immediate; SmartRefreshLayout animates its
     * rebounds over this duration.
     */
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    protected void setViceState(RefreshState state) {
        mViceState = state;
    }

    protected boolean isEnableRefreshOrLoadMore(boolean enable) {
        return enable && mState == RefreshState.None;
    }

    /**
     * Goes straight to Refreshing and calls the listener before returning, unlike
     * SmartRefreshLayout, whose autoRefresh first animates the header open and starts the refresh
     * when that animation ends.
     */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Finishes synchronously and snaps the header back at once, whereas SmartRefreshLayout
     * finishes after a short delay and animates the header closed.
     */
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, true);
            }
            notifyState(RefreshState.RefreshFinish);
            moveSpinner(0, false);
            notifyState(RefreshState.None);
        }
        mViceState = RefreshState.None;
        return this;
    }

    /**
     * Likewise ends loading at once, where the library delays and animates the footer back.
     */
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            if (mRefreshFooter != null) {
                mRefreshFooter.onFinish(this, true);
            }
            notifyState(RefreshState.LoadFinish);
            moveSpinner(0, false);
            notifyState(RefreshState.None);
        }
        return this;
    }

    private void startRefresh() {
        notifyState(RefreshState.RefreshReleased);
        moveSpinner(mHeaderHeight, false);
        if (mRefreshHeader != null) {
            mRefreshHeader.a(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        notifyState(RefreshState.Refreshing);
        mViceState = RefreshState.Refreshing;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        notifyState(RefreshState.LoadReleased);
        moveSpinner(-mFooterHeight, false);
        notifyState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (mMultiListener != null) {
            mMultiListener.onStateChanged(this, old, state);
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        View content = getContent();
        if (content != null && (mTranslateContent || spinner < 0)) {
            content.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            int max = (int) (mHeaderHeight * mHeaderMaxDragRate);
            int offset = Math.max(spinner, 0);
            mRefreshHeader.getView().setTranslationY(offset);
            mRefreshHeader.onMoving(dragging, offset * 1f / mHeaderHeight, offset, mHeaderHeight, max);
            if (mMultiListener != null && mRefreshHeader instanceof RefreshHeaderComponent) {
                mMultiListener.onHeaderMoving((RefreshHeaderComponent) mRefreshHeader, dragging, offset * 1f / mHeaderHeight, offset, mHeaderHeight, max);
            }
        }
        if (mRefreshFooter != null) {
            int offset = Math.max(-spinner, 0);
            mRefreshFooter.getView().setTranslationY(-offset);
            mRefreshFooter.onMoving(dragging, offset * 1f / mFooterHeight, offset, mFooterHeight, mFooterHeight * 2);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastTouchX = ev.getX();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState != RefreshState.None || content == null || Math.abs(dy) < mTouchSlop) {
                    return false;
                }
                mDragging = (dy > 0 && mEnableRefresh && !content.canScrollVertically(-1))
                        || (dy < 0 && mEnableLoadMore && !mFooterNoMoreData && !content.canScrollVertically(1)
                        && (mEnableLoadMoreWhenContentNotFull || content.canScrollVertically(-1)));
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                // The drag here is linear, finger distance times the drag rate, cut off at the
                // maximum, whereas SmartRefreshLayout damps the pull past the header height. For
                // example, with density 1 (a 100 px header and a 250 px maximum) and a rate of
                // 0.5, a 240 px pull gives 120, which is past the header, so letting go refreshes.
                int spinner = (int) ((ev.getY() - mDownY) * mDragRate);
                if (spinner > 0 && mEnableRefresh) {
                    spinner = Math.min(spinner, (int) (mHeaderHeight * mHeaderMaxDragRate));
                    notifyState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveSpinner(spinner, true);
                } else if (spinner < 0 && mEnableLoadMore && !mFooterNoMoreData) {
                    spinner = Math.max(spinner, -mFooterHeight * 2);
                    notifyState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveSpinner(spinner, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (mState == RefreshState.ReleaseToTwoLevel) {
                    notifyState(RefreshState.TwoLevelReleased);
                    moveSpinner(getMeasuredHeight(), false);
                    notifyState(RefreshState.TwoLevel);
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    notifyState(mState == RefreshState.PullDownToRefresh ? RefreshState.PullDownCanceled : RefreshState.PullUpCanceled);
                    moveSpinner(0, false);
                    notifyState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = height;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                childHeight = mHeaderHeight;
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                childHeight = mFooterHeight;
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(0, -mHeaderHeight, width, 0);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(0, height, width, height + mFooterHeight);
            } else {
                child.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
            }
        }
    }

    private class Kernel implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            notifyState(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public RefreshKernel setHeaderHeight(int height) {
            mHeaderHeight = height;
            requestLayout();
            return this;
        }

        @Override
        public RefreshKernel requestTranslation(View header, boolean translate) {
            mTranslateContent = translate;
            return this;
        }
    }
}
