/*
 * Stand-in for SmartRefreshLayout 1.x's load-more listener (not served).
 */
package unnamed;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
