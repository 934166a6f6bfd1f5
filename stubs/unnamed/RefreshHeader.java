/*
 * Stand-in for SmartRefreshLayout 1.x's refresh header (not served).
 */
package unnamed;

public interface RefreshHeader extends RefreshHeaderComponent {
}
