/*
 * Stand-in for the self-update library's download callback (the library is not served by any registry).
 */
package unnamed;

import java.io.File;

public interface DownloadListener {
    void onStart();

    void onSuccess(File file);

    void onProgress(long downloaded, long total);

    void onError(Throwable e);
}
