/*
 * Stand-in for SmartRefreshLayout 1.x's multi-purpose listener (not served): header moves and state changes;
 * each does nothing until overridden.
 */
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MultiPurposeListenerAdapter {
    public void onHeaderMoving(RefreshHeaderComponent header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
