/*
 * Receives the layout that fired, so one listener can serve several layouts.
 */
package com.syvetor.business.view.refreshlayout;

/**
 * 上拉加载更多监听
 */
public interface OnVipgiftLoadMoreListener {
    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
