/*
 * Stand-in for SmartRefreshLayout 1.x's load-more footer (not served).
 */
package unnamed;

public interface RefreshFooter extends HeaderDelegate {
    /** whether the footer shows "no more data"; the answer says whether it took the change */
    boolean setNoMoreData(boolean noMoreData);
}
