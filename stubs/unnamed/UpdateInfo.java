/*
 * Stand-in for the self-update library's update model (not served): what is downloaded, under which file name.
 */
package unnamed;

public abstract class UpdateInfo {
    public abstract String getFileName();
}
