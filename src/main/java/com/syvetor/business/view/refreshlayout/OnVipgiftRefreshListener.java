/*
 * Like the load-more listener, it receives the layout that triggered it.
 */
package com.syvetor.business.view.refreshlayout;

/**
 * 下拉刷新监听
 */
public interface OnVipgiftRefreshListener {
    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
