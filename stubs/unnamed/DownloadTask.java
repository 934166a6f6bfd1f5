/*
 * Stand-in for the self-update library's download task (not served): the apk url and the file it goes to.
 */
package unnamed;

import java.io.File;

public class DownloadTask {
    public final String url;
    public final File target;

    public DownloadTask(String url, File target) {
        this.url = url;
        this.target = target;
    }
}
