/*
 * Immutable wrapper around one boolean flag that is fixed at construction.
 */
package unnamed;

public class BooleanHolder {
    private final boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
