/*
 * Stand-in for SmartRefreshLayout 1.x's refresh header type (not served), as the multi-purpose listener names it.
 */
package unnamed;

public interface RefreshHeaderComponent extends HeaderDelegate {
}
