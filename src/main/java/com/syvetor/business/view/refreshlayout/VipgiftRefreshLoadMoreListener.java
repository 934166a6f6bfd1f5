package com.syvetor.business.view.refreshlayout;

/**
 * 刷新与加载更多监听
 */
public interface VipgiftRefreshLoadMoreListener extends OnVipgiftRefreshListener, OnVipgiftLoadMoreListener {
}
