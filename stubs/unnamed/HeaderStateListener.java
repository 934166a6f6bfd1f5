/*
 * Stand-in for SmartRefreshLayout 1.x's refresh header (not served), as the two-level header view names it.
 */
package unnamed;

public interface HeaderStateListener extends RefreshHeader {
}
