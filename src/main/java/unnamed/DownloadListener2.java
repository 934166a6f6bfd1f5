/*
 * Implementations tell tasks apart only by the URL string, so two tasks with the same URL cannot
 * be distinguished.
 */
package unnamed;

/**
 * What {@link DownloadManager2} tells the download managers about each of its tasks, by download URL, on the
 * main thread.
 */
public interface DownloadListener2 {

    void onPending(String downloadUrl);

    /** percent 0-100; speed in KB/s */
    void onProgress(String downloadUrl, int percent, long speed);

    void onComplete(String downloadUrl);

    void onPaused(String downloadUrl);

    void onError(String downloadUrl);
}
