/*
 * A SmartRefreshLayout preset with CommonSmartRefreshHeaderView as the header, refresh on and
 * load-more off. It adapts the library's refresh and load-more callbacks to this module's own
 * listener types, passing this layout to them. finishRefresh and finishLoadMore return this type
 * for chaining. autoRefresh retries once after forcing the state back to None.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

public class VipgiftRefreshLayout extends SmartRefreshLayout {

    protected OnVipgiftRefreshListener onVipgiftRefreshListener;
    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;
    protected boolean isEnableRefresh = true;

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        CommonSmartRefreshHeaderView refreshHeaderView = new CommonSmartRefreshHeaderView(getContext());
        setRefreshHeader(refreshHeaderView);
        // Field initializers have already run, because init is called after super(...) returns, so
        // this passes true.
        setEnableRefresh(isEnableRefresh);
        setEnableFooterFollowWhenNoMoreData(true);
        // Load-more starts disabled, and it also stays off when content does not fill the view.
        setEnableLoadMore(false);
        setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * One object implementing both listener types receives both callbacks.
     */
    public void setOnVipgiftRefreshLoadMoreListener(VipgiftRefreshLoadMoreListener listener) {
        setOnVipgiftRefreshListener(listener);
        setOnVipgiftLoadMoreListener(listener);
    }

    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener onVipgiftRefreshListener) {
        this.onVipgiftRefreshListener = onVipgiftRefreshListener;
        // The wrapper reads the field each time a refresh happens, so calling this setter again
        // changes the target.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                VipgiftRefreshLayout.this.onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                VipgiftRefreshLayout.this.onVipgiftLoadMoreListener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        boolean autoRefresh = super.autoRefresh();

        // If the superclass declines, mState is forced to None and the call is made once more.
        // That second result is returned as it is.
        if (!autoRefresh) {
            mState = RefreshState.None;
            autoRefresh = super.autoRefresh();
        }
        return autoRefresh;
    }

}
