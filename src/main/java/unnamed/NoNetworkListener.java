/*
 * One callback, onRetry, for the no-network case.
 */
package unnamed;

public interface NoNetworkListener {

    void onRetry();
}
