/*
 * A single-method interface, so a lambda can stand in for it.
 */
package unnamed;

/** An action kept by {@link PendingStore} until the page it waits for reports back. */
public interface PendingAction {
    void run();
}
