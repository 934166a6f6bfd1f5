/*
 * Extends the pull-to-refresh layout with a second-floor header: a content view holding a
 * full-size background image plus a refresh header, sized after the first layout from measured or
 * screen dimensions. A state listener installed at that same moment forwards header offsets and
 * second-floor openings to one OnHeaderMovingListener, and closes the second floor 1.5 seconds
 * after it opens. previewSecondFloor runs a scripted pull with an animator to show a preview,
 * tracked by isPreviewSecondFloor, which the listener clears on cancel, release or close. Callers
 * switch the feature and its background with setEnableTwoLevel and setBackgroundUrl.
 */
package com.syvetor.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.DensityUtils;
import unnamed.MultiPurposeListenerAdapter;
import unnamed.RefreshHeaderComponent;
import unnamed.RefreshLayout;
import unnamed.StatusBarUtils2;

/**
 * 描述:  二楼下拉刷新额外头部高度的刷新框架
 */
public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * 回调：
     */
    public interface OnHeaderMovingListener {
        /**
         * 头部移动时回调当前偏移量
         */
        void onHeaderMoving(int offset);

        /**
         * 进入二楼时回调
         */
        void onTwoLevel();
    }

    /**
     * Write it only through setPreviewSecondFloor so the header's own second-floor mode stays in
     * step with it.
     */
    boolean isPreviewSecondFloor;//是否处于预览二楼状态
    /**
     * Null means no URL was ever given; a null passed to setBackgroundUrl is stored as an empty
     * string, which setEnableTwoLevel(true) will still reload.
     */
    private String lastBackgroundUrl;//最后设置的背景图地址，用于恢复设置

    /**
     * Created in the constructor, so setEnableTwoLevel and setBackgroundUrl can use it before the
     * first layout.
     */
    private ImageView bgImageView;
    private VipgiftRefreshStyleTwoLevelHeaderView refreshHeader;
    /**
     * Built in the constructor but installed as the refresh header only inside the posted task, so
     * the base layout does not have it until after the first layout.
     */
    VipgiftTwoLevelHeaderContent twoLevelHeaderContent;
    /**
     * One listener slot: setting a new listener replaces the old one, and null turns forwarding
     * off.
     */
    OnHeaderMovingListener onTwoLevelMultiPurposeListener;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        super(context);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        initTwoLevelHeight();
    }

    /**
     * Views are built at once, but sizing and wiring are deferred with post() because the measured
     * width and height are still zero before the first layout pass.
     */
    private void initTwoLevelHeight() {
        twoLevelHeaderContent = new VipgiftTwoLevelHeaderContent(getContext());
        twoLevelHeaderContent.setEnablePullToCloseTwoLevel(false);
        refreshHeader = new VipgiftRefreshStyleTwoLevelHeaderView(getContext());
        refreshHeader.setBackgroundResource(R.color.color_00000000);

        bgImageView = new ImageView(getContext());
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        bgImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        twoLevelHeaderContent.addView(bgImageView);
        post(() -> {
            // Taking min and max makes the sizes independent of orientation: the shorter side is
            // always treated as width and the longer as height.
            int viewWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
            int viewHeight = Math.max(getMeasuredWidth(), getMeasuredHeight());
            int screenWidth = Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            int screenHeight = Math.max(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            //布局文件未生效时，读取屏幕宽高替代
            if (viewWidth <= 0) {
                viewWidth = screenWidth;
            }
            if (viewHeight <= 0) {
                // The fallback removes the main tab bar height, e.g. a 1334 px screen with a 98 px
                // tab gives a viewHeight of 1236.
                viewHeight = screenHeight - getResources().getDimensionPixelSize(R.dimen.main_tab_height);
            }
            // Scales the height by 132/667 with integer math, e.g. viewHeight 1334 gives 1334 *
            // 132 / 667 = 264.
            int twoLevelHeight = viewHeight * 132 / 667;
            // The top padding is handed to the content here and subtracted from the header height
            // set below, so the header covers only what lies beyond the padding.
            twoLevelHeaderContent.setContentHeight(getPaddingTop());
            twoLevelHeaderContent.setRefreshHeader(refreshHeader, viewWidth, twoLevelHeight);
            twoLevelHeaderContent.setFloorDuration(500);
            twoLevelHeaderContent.setFloorRage(1.7f);

            setDragRate(0.8f);
            // setHeaderHeight expects dp, so the pixel difference is converted; with
            // twoLevelHeight 264 and no top padding it receives pxToDp(264).
            setHeaderHeight(DensityUtils.pxToDp(twoLevelHeight - getPaddingTop()));
            setRefreshHeader(twoLevelHeaderContent);
            setReboundDuration(500);
            // Because this runs in the posted task, this listener is set after any one a caller
            // passed to setOnMultiPurposeListener before the first layout.
            setOnMultiPurposeListener(new MultiPurposeListenerAdapter() {
                @Override
                public void onHeaderMoving(RefreshHeaderComponent header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                    if (onTwoLevelMultiPurposeListener != null) {
                        onTwoLevelMultiPurposeListener.onHeaderMoving(offset);
                    }
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);
                    // Logs every new state with a fixed prefix.
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
                    switch (newState) {
                        case PullDownCanceled: //未到阀值时放手
                            // Letting go short of the threshold ends a running preview.
                            if (isPreviewSecondFloor) {
                                setPreviewSecondFloor(false);
                            } else if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                newState = RefreshState.ReleaseToRefresh;
                            }
                            break;
                        case ReleaseToRefresh: //放手刷新
                            if (isPreviewSecondFloor) {
                                break;
                            }
                            twoLevelHeaderContent.isTwoLevelEnabled();
                            break;
                        case TwoLevel: //二楼视图打开
                            if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                newState = RefreshState.TwoLevelReleased;
                            }
                            // Tells the caller the second floor opened, then queues a close on
                            // this view that fires 1500 ms later through finishTwoLevel, without
                            // animation.
                            if (onTwoLevelMultiPurposeListener != null) {
                                onTwoLevelMultiPurposeListener.onTwoLevel();
                            }
                            //1.5秒后收回二楼视图
                            postDelayed(() -> collapseTwoLevel(), 1500);
                            break;
                        case PullDownToRefresh: //持续下拉刷新
                            if (isPreviewSecondFloor) {
                                break;
                            }
                            if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                newState = RefreshState.None;
                            }
                            break;
                        case ReleaseToTwoLevel: //释放进入二楼
                            if (isPreviewSecondFloor) {
                                break;
                            }
                            break;
                        // Starting a real refresh ends any preview that was showing.
                        case RefreshReleased: //松手开始刷新
                            if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                newState = RefreshState.ReleaseToRefresh;
                            }
                            setPreviewSecondFloor(false);
                            break;
                        case TwoLevelFinish:
                            //二楼收回之后也把预览关掉吧
                            setPreviewSecondFloor(false);
                            break;
                    }


                }

                // Calls the outer finishTwoLevel, which closes the floor with a zero rebound
                // duration.
                private void collapseTwoLevel() {
                    finishTwoLevel();
                }
            });
        });
    }

    /**
     * 是否预览二楼
     */
    public boolean isPreviewSecondFloor() {
        return isPreviewSecondFloor;
    }

    /**
     * 设置是否预览二楼
     */
    final void setPreviewSecondFloor(boolean isPreview) {
        // Also switches the header's second-floor mode; refreshHeader exists from the constructor,
        // so this works before layout.
        isPreviewSecondFloor = isPreview;
        refreshHeader.setSecondFloorEnabled(isPreview);
    }

    public void setBackgroundUrl(String url) {
        // Remembers the URL before loading, so a later setEnableTwoLevel(true) can restore it; a
        // failed load shows the default background.
        lastBackgroundUrl = url == null ? "" : url;
        if (bgImageView != null) {
            Glide.with(getContext())
                    .load(lastBackgroundUrl)
                    .priority(Priority.IMMEDIATE)
                    .error(R.drawable.business_two_level_defalut_background)
                    .into(bgImageView);
        }
    }

    public boolean isEnableTwoLevel() {
        return twoLevelHeaderContent.isTwoLevelEnabled();
    }

    public void setEnableTwoLevel(boolean enable) {
        if (enable) {
            // Reloads the saved background only if one was ever set; otherwise the image keeps
            // what it already shows.
            if (lastBackgroundUrl != null) {
                setBackgroundUrl(lastBackgroundUrl);
            }
        } else {
            // Disabling resets the image to the default but keeps lastBackgroundUrl, so enabling
            // again restores the remote image.
            bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        }
        twoLevelHeaderContent.setEnableTwoLevel(enable);
        // The arrow is shown only while the second floor is enabled.
        refreshHeader.setShowArrow(enable);
    }

    /**
     * 直接开启二楼视图
     */
    public void openTwoLevel() {
        twoLevelHeaderContent.openTwoLevel(true);
    }

    /**
     * 收回二楼视图
     */
    public void finishTwoLevel() {
        // Zeroes mFloorDuration just around the finishTwoLevel call so this close is immediate,
        // then sets it to 1000 ms for later closes.
        mFloorDuration = 0;//设置二楼回弹时长，0
        twoLevelHeaderContent.finishTwoLevel(); //二楼关门，无动画
        mFloorDuration = 1000; //设置二楼回弹时长 1000
    }

    public void setOnHeaderMovingListener(OnHeaderMovingListener listener) {
        this.onTwoLevelMultiPurposeListener = listener;
    }

    /**
     * 预览二楼视图
     */
    public void previewSecondFloor() {
        // Runs only when the layout is idle and refresh is enabled; it marks the vice state
        // Refreshing before posting, and the posted task quits unless that mark is still there, so
        // a state change in between cancels the preview.
        if (mState == RefreshState.None && isEnableRefreshOrLoadMore(mEnableRefresh)) {
            Runnable runnable = () -> {
                if (getRefreshHeader() == null) {
                    return;
                }
                if (mViceState != RefreshState.Refreshing) { //必须是已经主动触发刷新时才能预览二楼
                    return;
                }
                // Cancels any rebound in flight so it cannot pull the spinner against the scripted
                // animation.
                if (reboundAnimator != null) {
                    reboundAnimator.cancel();
                }
                // A second call while a preview is already running does nothing more.
                if (isPreviewSecondFloor) {
                    return;
                }
                //设置下啦是否为二楼视图
                setPreviewSecondFloor(true);

                mLastTouchX = getMeasuredWidth() / 2f;
                // The flag is raised before entering PullDownToRefresh because the listener skips
                // that state while a preview is running.
                mKernel.setState(RefreshState.PullDownToRefresh);
                //头部高度的1.8倍，再加上状态栏高度
                float offset = mHeaderHeight * 1.8f + StatusBarUtils2.getStatusBarHeight(getResources());

                // Animates mSpinner from its current value to 1.8 times the header height plus the
                // status bar, e.g. a 150 px header and a 60 px status bar give 330, over 2 s with
                // deceleration.
                reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) offset);
                reboundAnimator.setDuration(2000);
                reboundAnimator.setInterpolator(new DecelerateInterpolator());
                reboundAnimator.addUpdateListener(animation -> {
                    // Frames are skipped when the handler, header or kernel is missing.
                    if (mHandler != null && getRefreshHeader() != null && mKernel != null) {
                        mKernel.moveSpinner((int) animation.getAnimatedValue(), true);
                    }
                });
                //动画结束后延时收回二楼预览
                reboundAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the field so later code sees no running rebound.
                        reboundAnimator = null;
                        // After 1.5 s the preview closes only if no cancel, release or close has
                        // already cleared the flag; it then sets the vice state to TwoLevel and
                        // closes through finishTwoLevel.
                        mHandler.postDelayed(() -> {
                            if (isPreviewSecondFloor) {
                                setViceState(RefreshState.TwoLevel);
                                finishTwoLevel();
                            }
                        }, 1500);
                    }
                });
                reboundAnimator.start();
            };
            setViceState(RefreshState.Refreshing);
            post(runnable);
        }
    }
}
