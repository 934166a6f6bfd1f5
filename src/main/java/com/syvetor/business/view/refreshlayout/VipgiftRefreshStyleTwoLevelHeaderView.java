/*
 * Drives a two-level pull-down header by mapping the refresh layout's state changes to the
 * visibility of an animation block and a second-floor preview. Each state change hides the preview
 * first, then each case shows either the preview, when second floor is enabled, or the animator
 * with an arrow or progress spinner and a status text. setShowArrow only changes a flag read at
 * the next state change. setSecondFloorEnabled does the same, except that enabling it also
 * switches to the preview at once.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.HeaderStateListener;
import unnamed.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract
        implements HeaderStateListener {

    /**
     * Looked up in initViews from the inflated layout, so they exist before any state change
     * arrives.
     */
    private View animatorView;
    private View arrowView;
    private View progressView;
    private TextView statusText;
    private View secondFloorView;

    private boolean showArrow;
    private boolean secondFloorEnabled;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hidden first so only the cases that set it VISIBLE keep it on; Refreshing,
        // RefreshReleased and Loading never show it, even with second floor enabled.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            // The animator is hidden in both branches; only the preview differs.
            case None:
                if (secondFloorEnabled) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    animatorView.setVisibility(GONE);
                }
                break;
            case PullDownToRefresh:
                if (secondFloorEnabled) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            // Both states share one branch and show the spinner whatever the flags are.
            case Refreshing:
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                if (secondFloorEnabled) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // The arrow flag picks between the arrow and the spinner while the release
                    // hint is shown.
                    if (showArrow) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(VISIBLE);
                        progressView.setVisibility(GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(VISIBLE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                if (secondFloorEnabled) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // Without the arrow flag, only the animator is made visible, and the text,
                    // arrow and spinner keep what the last state set.
                    if (showArrow) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(GONE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            // Shows the spinner but leaves the status text as the previous state set it.
            case Loading:
                //加载中
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 是否显示箭头
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /**
     * Enabling switches to the preview at once; disabling does not bring the animator back until
     * the next state change.
     */
    public void setSecondFloorEnabled(boolean enabled) {
        if (enabled) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        }
        secondFloorEnabled = enabled;
    }
}
