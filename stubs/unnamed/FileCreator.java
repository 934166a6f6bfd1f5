/*
 * Stand-in for the self-update library's file creator (not served): where a download is written.
 */
package unnamed;

import java.io.File;

public abstract class FileCreator {
    public abstract File getApkFile(UpdateInfo info);

    public abstract File getPatchFile(UpdateInfo info);
}
