/*
 * Stand-in for SmartRefreshLayout 1.x's refresh states (not served).
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * Only the state names are kept here; the library's RefreshState values also carry flags such as
 * isDragging and isOpening.
 */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish
}
