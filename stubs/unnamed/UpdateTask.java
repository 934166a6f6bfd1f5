/*
 * Stand-in for the self-update library's update check (not served): prepared, then asked whether an update is
 * available; only then is the user asked (BaseUpdateCreator) before the download.
 */
package unnamed;

public abstract class UpdateTask {
    protected abstract void prepare() throws Exception;

    protected abstract boolean isAvailable() throws Exception;
}
