/*
 * Stand-in for SmartRefreshLayout 1.x's refresh listener (not served).
 */
package unnamed;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
