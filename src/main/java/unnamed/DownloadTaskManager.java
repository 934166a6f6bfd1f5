/*
 * Builds download file paths under the app's cache directory and runs downloads through
 * FileDownloader, keeping each started task in a static list. enqueueDownload creates a task from
 * a URL and a file name, writes it into the download folder through getFilePath, tags it with the
 * URL and forwards its end to an optional FinishListener. pauseRunningTasks pauses the tracked
 * tasks that are running and saves each one's URL, file name and first finish listener as a
 * DownloadRecord. resumeRecordedTasks later feeds those records back into enqueueDownload. The
 * three task methods synchronize on the class, so the two lists are only changed under that lock.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务管理工具，负责path/file/task管理和回调通知
 */
class DownloadTaskManager {

    private static final String cacheFolderName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the subfolder that getDownloadDirPath appends to the cache directory; its value
     * comes from StringDecoder.
     */
    private static final String placeholderText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tasks started by enqueueDownload; entries are not removed when a download ends, only cleared
     * all at once by pauseRunningTasks.
     */
    private static final List<com.liulishuo.filedownloader.BaseDownloadTask> pendingTasks = new ArrayList<>();
    /**
     * Records saved by pauseRunningTasks, then consumed and cleared by resumeRecordedTasks.
     */
    private static final List<DownloadRecord> pausedRecords = new ArrayList<>();

    /**
     * Absolute path of the cache directory of the context returned by
     * AdConfigManager.getContext(), which every path method below depends on.
     */
    static String getCacheDirPath() {
        long startTime = System.currentTimeMillis();
        String result = AdConfigManager.getContext().getCacheDir().getAbsolutePath();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Download folder: the cache directory plus the subfolder name, joined with the platform
     * separator; the folder is not created here.
     */
    static String getDownloadDirPath() {
        long startTime = System.currentTimeMillis();
        String result = getCacheDirPath() + File.separator + placeholderText;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Full path of a file name inside the download folder; a null name becomes the text "null",
     * because Java string concatenation does that.
     */
    static String getFilePath(String fileName) {
        long startTime = System.currentTimeMillis();
        String result = getDownloadDirPath() + File.separator + fileName;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Derives a file name from a URL: the encoded URL followed by the URL's tail, starting at the
     * last occurrence of a decoded marker string. A null or empty URL gives null.
     */
    static String buildFileName(String url) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909185881L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            // If the marker does not occur, lastIndexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            String extension = url.substring(url.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String result = EncodeUtils.encode(url) + extension;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909185881L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Expected file location for a URL, combining buildFileName and getFilePath; it matches where
     * enqueueDownload writes only when the caller passed buildFileName(url) as the file name
     * there.
     */
    static String getPathForUrl(String url) {
        long startTime = System.currentTimeMillis();
        String result = getFilePath(DownloadTaskManager.buildFileName(url));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Pauses each tracked task that is running and saves what is needed to start it again. That is
     * the URL, the last path segment as file name, and a weak reference to the first finish
     * listener when the task is a DownloadTask. Tasks that are not running are dropped without a
     * record.
     */
    static synchronized void pauseRunningTasks() {
        long startTime = System.currentTimeMillis();
        for (com.liulishuo.filedownloader.BaseDownloadTask task : DownloadTaskManager.pendingTasks) {
            if (task.isRunning()) {
                task.pause();
                DownloadRecord record = new DownloadRecord();
                record.url = task.getUrl();
                // Only the name is kept, and resuming rebuilds the full path through getFilePath,
                // so a task whose file lay outside the download folder is restarted inside it.
                record.fileName = new File(task.getPath()).getName();
                if (task instanceof com.liulishuo.filedownloader.DownloadTask) {
                    com.liulishuo.filedownloader.DownloadTask dTask = (com.liulishuo.filedownloader.DownloadTask) task;
                    if (dTask.getFinishListenerList() != null && dTask.getFinishListenerList().size() > 0) {
                        // For tasks built by enqueueDownload, this first listener is the lambda
                        // that wraps the caller's listener, so the resumed task wraps that lambda
                        // again. Because the reference is weak, it may already be cleared when
                        // resume runs.
                        record.listener = new WeakReference<>(dTask.getFinishListenerList().get(0));
                    }
                }
                DownloadTaskManager.pausedRecords.add(record);
            }
        }
        // Clearing drops every task, paused or not, so a second call before resume records nothing
        // new.
        DownloadTaskManager.pendingTasks.clear();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restarts each saved record as a new task through enqueueDownload, which adds it to
     * pendingTasks. The class lock is reentrant, so this nested synchronized call does not block.
     * A listener that was collected in the meantime turns into null, and the resumed task ends
     * without notifying anyone.
     */
    static synchronized void resumeRecordedTasks() {
        long startTime = System.currentTimeMillis();
        for (DownloadRecord record : DownloadTaskManager.pausedRecords) {
            com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener = null;
            if (record.listener != null) {
                listener = record.listener.get();
            }
            AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + record.url + StringDecoder.decode(new byte[]{}, new byte[]{}) + record.fileName);
            DownloadTaskManager.enqueueDownload(record.url, record.fileName, listener);
        }
        // Records are cleared after the loop, so calling resume twice restarts them only once.
        DownloadTaskManager.pausedRecords.clear();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates, configures and starts one download of url into getFilePath(fileName). The task is
     * registered in pendingTasks before it starts, so a pause can find it; listener may be null.
     */
    static synchronized void enqueueDownload(String url, String fileName, com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener) {
        long startTime = System.currentTimeMillis();
        com.liulishuo.filedownloader.BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url);
        DownloadTaskManager.pendingTasks.add(task);
        // The URL is set as the tag that every log line below prints. Callbacks run synchronously
        // on the downloader's thread instead of being posted to the main thread. Failed attempts
        // retry up to three times, and progress is reported at most about once per 1000 ms. The
        // finish listener forwards the task's end to listener through notifyListenerOver.
        task.setPath(DownloadTaskManager.getFilePath(fileName)).setTag((Object) url).setSyncCallback(true).setAutoRetryTimes(3).setCallbackProgressMinInterval(1000).addFinishListener(task1 -> DownloadTaskManager.notifyListenerOver(listener, task1)).setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {
            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                long startTime = System.currentTimeMillis();
                AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread());
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                long startTime = System.currentTimeMillis();
                AppLogger.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The caller's listener is also called here directly, besides the finish listener
                // registered above.
                if (listener != null) {
                    listener.over(task);
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909185880L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Start comes last, after the task is tracked and fully configured, all while the class
        // lock is held.
        task.start();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards a finished task to the caller's listener, doing nothing when no listener was given.
     */
    private static void notifyListenerOver(com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener, com.liulishuo.filedownloader.BaseDownloadTask task) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.over(task);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909185881L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * What pauseRunningTasks keeps about a paused task so that resumeRecordedTasks can enqueue it
     * again.
     */
    private static final class DownloadRecord {
        private String url;
        private String fileName;
        /**
         * Held weakly, so a saved record does not keep the listener or its owner reachable.
         */
        private WeakReference<com.liulishuo.filedownloader.BaseDownloadTask.FinishListener> listener;
    }
}
