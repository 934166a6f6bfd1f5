/*
 * Stand-in for SmartRefreshLayout 1.x's layout interface (not served): what a component may change on it.
 */
package unnamed;

public interface RefreshLayout {
    RefreshLayout setHeaderMaxDragRate(float rate);
}
