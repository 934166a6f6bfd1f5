/*
 * Wraps the FileDownloader library in a process-wide singleton that starts downloads, queries
 * their state by URL and passes task events to registered DownloadListener2 objects on the main
 * thread. Every operation derives the save path from the URL alone through getSavePath. getTaskId
 * hashes that URL and path into the same id the library assigned when the task was created, which
 * is how pause, status and byte queries find a task without keeping a handle. downloadFile routes
 * all events through one lazily built listener. Under the shared lock, that listener fans each
 * event out to the listeners, shows or cancels a per-task notification for URLs started with
 * notify, and hands each completed file to PackageUtils.installApk. downloadFileWithCallback
 * instead attaches its own logging listener plus a caller's FinishListener, with automatic
 * retries.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.encode.EncodeUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理器，基于FileDownloader库实现
 */
public class DownloadManager2 {

    /**
     * Log tag passed to AppLogger by the listener that downloadFileWithCallback attaches.
     */
    public static final String TAG = "";

    /**
     * Single listener shared by every task started through downloadFile. initListener builds it
     * once and it is then reused, so all such tasks feed the same fan-out, notification and
     * install logic.
     */
    private com.liulishuo.filedownloader.FileDownloadListener downloader;
    /**
     * Passed to setGlobalPost2UIInterval in the constructor, so the library batches its posts of
     * callbacks to the UI thread at 100 ms intervals.
     */
    private static final int MIN_PROGRESS_INTERVAL = 100;
    /**
     * Handed to setMaxNetworkThreadCount once the download service has bound, so the library runs
     * at most 5 network threads.
     */
    private static final int MAX_CONCURRENT_TASKS = 5;
    /**
     * Handed to setGlobalHandleSubPackageSize, the number of queued callback messages the library
     * handles per UI-thread post.
     */
    private static final int MAX_NETWORK_THREADS = 100;
    /**
     * Registered observers. addListener creates the list on first use, so it is null until the
     * first registration, and it is only read or changed while holding lock.
     */
    private List<DownloadListener2> listeners;
    /**
     * Zero-length array used only as a monitor. It guards listeners and notifyTaskKeys, and every
     * download callback holds it while dispatching, so list changes cannot interleave with
     * iteration.
     */
    private final byte[] lock = new byte[0];
    /**
     * URLs whose downloads were started with notify set to true; the callbacks test membership to
     * decide whether to show, update or cancel a notification. downloadFile adds entries, and this
     * class never removes them.
     */
    private ArrayList<String> notifyTaskKeys = new ArrayList<>();
    private Context context;
    /**
     * Captured once in the constructor and used as the when timestamp of every download
     * notification, so all of them share one value.
     */
    private final long startTime;
    /**
     * Cached icon bitmap for the notification, filled lazily by getAppIcon under this object's
     * monitor.
     */
    private Bitmap appIcon;
    /**
     * Reached only through getInstance. It configures the library before any task can be created.
     */
    private DownloadManager2(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an activity for the life of the process.
        this.context = context.getApplicationContext();
        com.liulishuo.filedownloader.FileDownloader.setup(this.context);
        // 配置FileDownloader
        com.liulishuo.filedownloader.FileDownloader.setGlobalPost2UIInterval(MIN_PROGRESS_INTERVAL);
        com.liulishuo.filedownloader.FileDownloader.setGlobalHandleSubPackageSize(MAX_NETWORK_THREADS);
        // Binding is asynchronous, so the thread limit is set in the callback after the service
        // connects. This only happens when the service was not already connected when the
        // constructor ran.
        if(!com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected()){
            com.liulishuo.filedownloader.FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    long s = System.currentTimeMillis();
                    com.liulishuo.filedownloader.FileDownloader.getImpl().setMaxNetworkThreadCount(MAX_CONCURRENT_TASKS);
                    long e = System.currentTimeMillis();
                    if((e-s)>1675909185873L){
                        System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        startTime = SystemClock.currentThreadTimeMillis();
        // Because the constructor runs only from getInstance's guarded block, this ad
        // configuration setup happens on the first getInstance call.
        AdConfigManager.init();
    }

    // 单例模式实现
    private static volatile DownloadManager2 instance;

    /**
     * Double-checked locking. The volatile field lets the unsynchronized first check see a fully
     * built object, and the second check inside the class lock stops two threads from both
     * constructing one. The context argument matters only on the very first call; later calls
     * ignore it.
     */
    public static DownloadManager2 getInstance(Context context) {
        long s = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 获取文件保存路径
     *
     * @param url 下载URL
     * @return 文件保存路径
     */
    public static String getSavePath(String url) {
        // Builds the path from the URL alone: the download directory, a separator,
        // EncodeUtils.encode(url), then an optional suffix. A null or empty URL returns an empty
        // string instead of a path.
        long s = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            long e = System.currentTimeMillis();
            if((e-s)>1675909185875L){
                System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String fileName = "";
        // split takes its argument as a regular expression. If the URL breaks into more than one
        // piece, the last piece behind a fixed prefix becomes the suffix; for example, pieces a, b
        // and c give prefix plus c. With a single piece the suffix stays empty.
        String[] splitArr = url.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(splitArr.length>1){
            fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + splitArr[splitArr.length - 1];
        }
        fileName.length();
        // No class stores this path. Every method recomputes it from the URL, so lookups depend on
        // it coming out the same for a given URL each time.
        String path = IConstants.FilePath.DOWNLOAD_DIR + File.separator + EncodeUtils.encode(url) + fileName;
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * 获取任务Id
     * @param url 下载URL
     * @return 任务Id
     */
    public static int getTaskId(String url){
        // Recomputes the library's task id from the URL and its save path. Both download methods
        // create their tasks with exactly this path, so the id matches the one the library
        // assigned, and pause and the queries can find the task by URL alone.
        long s = System.currentTimeMillis();
        int savePath =  com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(url, DownloadManager2.getSavePath(url));
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return savePath;
    }

    private void initListener(){
        long s = System.currentTimeMillis();
        if(downloader == null){
            downloader = new com.liulishuo.filedownloader.FileDownloadListener() {

                // Runs on the library's own thread because tasks use setSyncCallback(true). Each
                // listener call is therefore re-posted to the main thread, while the notification
                // work happens right here under the lock.
                @Override
                protected void pending(final com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    long s = System.currentTimeMillis();
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                // Each listener gets its own posted runnable. Because the runnable
                                // captures the listener, a listener removed after this point still
                                // receives an event that is already posted.
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        long s = System.currentTimeMillis();
                                        listener.onPending(task.getUrl());
                                        long e = System.currentTimeMillis();
                                        if((e-s)>1675909185873L){
                                            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                        // Only URLs started with notify set to true get a notification. Its id is
                        // the task id, so later calls replace the same entry.
                        if (notifyTaskKeys.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                    long e = System.currentTimeMillis();
                    if((e-s)>1675909185874L){
                        System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Percent uses the long byte counts, so large files do not overflow. For example,
                // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25. The value
                // stays 0 while either count is zero or unknown, which also avoids dividing by
                // zero.
                @Override
                protected void progress(final com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    long s = System.currentTimeMillis();
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                long total = task.getLargeFileTotalBytes();
                                long soFar = task.getLargeFileSoFarBytes();
                                long percent = 0;
                                if(total>0 && soFar>0){
                                    percent = (soFar*100)/total;
                                }
                                // finalPercent fixes the value for the runnable. task.getSpeed(),
                                // by contrast, is read later, when the runnable actually runs on
                                // the main thread.
                                final int finalPercent = (int) percent;
                                    ThreadUtils3.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            long s = System.currentTimeMillis();
                                            listener.onProgress(task.getUrl(), finalPercent, task.getSpeed());
                                            long e = System.currentTimeMillis();
                                            if((e-s)>1675909185873L){
                                                System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                        }
                                    });

                            }
                        }
                        if (notifyTaskKeys.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                    long e = System.currentTimeMillis();
                    if((e-s)>1675909185874L){
                        System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Cancels the notification and then passes the downloaded file to
                // PackageUtils.installApk. This happens for every completed task started through
                // downloadFile, whether or not any listener or notification was registered, and it
                // runs under the lock on the library's thread.
                @Override
                protected void completed(final com.liulishuo.filedownloader.BaseDownloadTask task) {
                    long s = System.currentTimeMillis();
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        long s = System.currentTimeMillis();
                                        listener.onComplete(task.getUrl());
                                        long e = System.currentTimeMillis();
                                        if((e-s)>1675909185873L){
                                            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                        if (notifyTaskKeys.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                        // getTargetFilePath is the path set through setPath, which is
                        // getSavePath(url) for every task built in this class.
                        PackageUtils.installApk(context, new File(task.getTargetFilePath()));
                    }
                    long e = System.currentTimeMillis();
                    if((e-s)>1675909185874L){
                        System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A paused task keeps its notification and refreshes it. The speed shown drops to
                // 0, because showNotification reads speed only while the status is 3.
                @Override
                protected void paused(final com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    long s = System.currentTimeMillis();
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        long s = System.currentTimeMillis();
                                        listener.onPaused(task.getUrl());
                                        long e = System.currentTimeMillis();
                                        if((e-s)>1675909185874L){
                                            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                        if (notifyTaskKeys.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }

                    long e = System.currentTimeMillis();
                    if((e-s)>1675909185874L){
                        System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Errors remove the notification and tell listeners only the URL; the Throwable is
                // not passed on.
                @Override
                protected void error(final com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                    long s = System.currentTimeMillis();
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                ThreadUtils3.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        long s = System.currentTimeMillis();
                                        listener.onError(task.getUrl());
                                        long e = System.currentTimeMillis();
                                        if((e-s)>1675909185874L){
                                            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                        if (notifyTaskKeys.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                    }
                    long eE = System.currentTimeMillis();
                    if((eE-s)>1675909185874L){
                        System.out.println((eE-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The library calls warn when a task with the same id is already pending or
                // running. This listener ignores it, so neither listeners nor notifications hear
                // about it.
                @Override
                protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                    long s = System.currentTimeMillis();
                    long e = System.currentTimeMillis();
                    if((e-s)>1675909185874L){
                        System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
        }
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 下载文件
     *
     * @param url 下载URL
     */
    public void downloadFile(String url,String saveDirPath, boolean notify) {
        // Builds the shared listener if needed, then starts the task at getSavePath(url).
        // saveDirPath does not choose a location; it is stored as the task tag, which
        // showNotification formats into the notification title.
        long s = System.currentTimeMillis();
        initListener();
        com.liulishuo.filedownloader.FileDownloader.getImpl()
                .create(url)
                .setPath(getSavePath(url))
                .setTag((Object) saveDirPath)
                .setSyncCallback(true)
                .setListener(downloader)
                .start();
        // Repeated calls with notify append the URL again. The callbacks only test contains, so
        // duplicates do not change what they do.
        if (notify) {
            synchronized (lock) {
                notifyTaskKeys.add(url);
            }
        }
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 下载文件，并实现回调
     *
     * @param url 下载URL
     */
    public void downloadFileWithCallback(String url,String saveDirPath,final com.liulishuo.filedownloader.BaseDownloadTask.FinishListener callback) {
        // Starts a task with the same path, and so the same id, that downloadFile would use, but
        // with its own listener. Events are only logged: no DownloadListener2 is told, no
        // notification is shown and nothing is installed, so the caller learns the outcome only
        // through the FinishListener.
        long s = System.currentTimeMillis();
        com.liulishuo.filedownloader.FileDownloader.getImpl()
                .create(url)
                .setPath(getSavePath(url))
                .setTag((Object) saveDirPath)
                .addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSyncCallback(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(callback)
                .setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {
                    // setCallbackProgressMinInterval(1000) limits this callback to at most one
                    // call per second.
                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        long s = System.currentTimeMillis();
                        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes);
                        long e = System.currentTimeMillis();
                        if((e-s)>1675909185875L){
                            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        long s = System.currentTimeMillis();
                        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long e = System.currentTimeMillis();
                        if((e-s)>1675909185875L){
                            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        long s = System.currentTimeMillis();
                        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long e = System.currentTimeMillis();
                        if((e-s)>1675909185875L){
                            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        long s = System.currentTimeMillis();
                        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long e = System.currentTimeMillis();
                        if((e-s)>1675909185875L){
                            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // setAutoRetryTimes(3) allows up to three retries. When retryingTimes reaches
                    // 3, keyed tag 999 is set to true, so code that holds the task, such as the
                    // FinishListener, can see the retry budget is spent.
                    @Override
                    protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                        long s = System.currentTimeMillis();
                        AppLogger.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryingTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread());
                        if (retryingTimes == 3) {
                            task.setTag(999, Boolean.valueOf(true));
                        }
                        long eE = System.currentTimeMillis();
                        if((eE-s)>1675909185875L){
                            System.out.println((eE-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Logs the failure message together with the task tag. The caller's
                    // FinishListener remains the only outcome signal this method gives.
                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        long s = System.currentTimeMillis();
                        AppLogger.logErrorMessage(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                        AppLogger.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long eE = System.currentTimeMillis();
                        if((eE-s)>1675909185875L){
                            System.out.println((eE-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).start();
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 暂停下载
     *
     * @param url 下载URL
     */
    public void pauseDownload(String url) {
        // A null or empty URL is ignored. Otherwise the task is paused by its recomputed id, so
        // this only reaches tasks created with this class's save path for that URL.
        long s = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)){
            long e = System.currentTimeMillis();
            if((e-s)>1675909185875L){
                System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        com.liulishuo.filedownloader.FileDownloader.getImpl().pause(getTaskId(url));
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取下载状态
     *
     * @param url 下载URL
     * @return 下载状态
     */
    public static int getDownloadStatus(String url) {
        // Returns the library's status byte widened to int, looked up by the recomputed id and
        // save path; isDownloading interprets the values.
        long s = System.currentTimeMillis();
        byte downloadStatus = com.liulishuo.filedownloader.FileDownloader.getImpl().getStatus(getTaskId(url), getSavePath(url));
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return downloadStatus;
    }

    /**
     * 获取下载进度
     *
     * @param url 下载URL
     * @return 下载进度（0-100）
     */
    public static int getDownloadProgress(String url) {
        // Same percent formula as the progress callback, but read from the library's stored
        // counts; for example, 3,000 of 12,000 bytes gives 25. The result is 0 when either count
        // is not positive.
        long s = System.currentTimeMillis();
        long soFarBytes = com.liulishuo.filedownloader.FileDownloader.getImpl().getSoFar(getTaskId(url));
        long totalBytes = com.liulishuo.filedownloader.FileDownloader.getImpl().getTotal(getTaskId(url));

        int progress = 0;
        if(totalBytes>0 && soFarBytes>0){
            progress =(int) (soFarBytes*100/totalBytes);
        }
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progress;
    }


    /**
     * 添加监听
     *
     * @param listener DownloadListener
     */
    public void addListener(DownloadListener2 listener) {
        // Creates the list on first use and skips a listener that is already present by equals, so
        // registering twice still gives one callback per event. Holding lock keeps this from
        // changing the list while a callback is iterating it.
        long s = System.currentTimeMillis();
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 移除监听
     *
     * @param listener DownloadListener
     */
    public void removeListener(DownloadListener2 listener) {
        // Does nothing if no listener was ever added. Events already posted to the main thread
        // still reach a listener removed here.
        long s = System.currentTimeMillis();
        synchronized (lock) {
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查指定URL对应的文件是否已存在于存储空间中
     *
     * @param url 文件的下载URL
     * @return 如果文件已存在返回true，否则返回false
     */
    public static boolean isFileDownloaded(String url) {
        // Checks only that a file exists at getSavePath(url); the library's status is not
        // consulted.
        long s = System.currentTimeMillis();
        String filePath = getSavePath(url);
        File file = new File(filePath);
        boolean exists = file.exists();
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exists;
    }

    /**
     * 判断指定URL对应的文件是否正在下载中
     *
     * @param url 文件的下载URL
     * @return 如果文件正在下载返回true，否则返回false
     */
    public static boolean isDownloading(String url) {
        // These are FileDownloadStatus pending (1), started (6), connected (2) and progress (3).
        // Paused, completed, error and any other state count as not downloading.
        long s = System.currentTimeMillis();
        int status = getDownloadStatus(url);
        // 这些状态码视为正在下载
        boolean downloading = (status == 1 ||
                           status == 6 ||
                           status == 2 ||
                           status == 3);
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return downloading;
    }

    /**
     * 获取总字节数
     *
     * @param url 下载URL
     * @return 总字节数
     */
    public static long getTotalBytes(String url) {
        // Returns whatever total the library has recorded under the recomputed id.
        long s = System.currentTimeMillis();
        long totalBytes = com.liulishuo.filedownloader.FileDownloader.getImpl().getTotal(getTaskId(url));
        long e = System.currentTimeMillis();
        if((e-s)>1675909185875L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalBytes;
    }

    /**
     * 获取已下载字节数
     *
     * @param url 下载URL
     * @return 已下载字节数
     */
    public static long getDownloadedBytes(String url) {
        // Returns the library's recorded downloaded byte count for the recomputed id.
        long s = System.currentTimeMillis();
        long downloaded = com.liulishuo.filedownloader.FileDownloader.getImpl().getSoFar(getTaskId(url));
        long e = System.currentTimeMillis();
        if((e-s)>1675909185876L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return downloaded;
    }

    /**
     * 取消通知显示
     */
    private void cancelNotification(com.liulishuo.filedownloader.BaseDownloadTask task) {
        // Cancels by task id, the same id showNotification posts under, so it removes that task's
        // entry. Any exception is printed and swallowed, so the calling callback continues.
        long s = System.currentTimeMillis();
        try {
            // 获取通知管理器
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            int taskId =  task.getId() ;

            // 取消通知
            notificationManager.cancel(taskId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if((e-s)>1675909185876L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds a custom RemoteViews notification from the task's current state and posts it under
     * the task id. Repeated calls from pending, progress and paused therefore replace one entry
     * instead of stacking new ones. Any exception is printed and swallowed.
     */
    private void showNotification(com.liulishuo.filedownloader.BaseDownloadTask task) {
        long s = System.currentTimeMillis();
        try {
            // 构建通知
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            RemoteViews notificationTopLayout = new RemoteViews(context.getPackageName(), R.layout.ssdk_download_notification_layout);

            // 设置通知的基本属性
            notificationBuilder.setAutoCancel(false)
                    .setCustomContentView(notificationTopLayout)
                    .setWhen(startTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(android.R.drawable.stat_sys_download);

            // 更新通知的内容
            int status = task.getStatus();
            // Speed is read only while the status is 3, the library's progress state, and is 0
            // otherwise. getSpeed reports KB/s, which is why it is multiplied by 1024 before
            // formatSize.
            int speed = 0;
            if (status == 3) {
                speed = task.getSpeed();
            }

            long totalBytes = task.getLargeFileTotalBytes();
            long downloadedBytes = task.getLargeFileSoFarBytes();
            // For example, 1,000,000 of 4,000,000 bytes gives progress 25, drawn on a bar whose
            // maximum is 100; unknown or zero counts leave the bar at 0.
            long progress = 0;
            if(totalBytes>0 && downloadedBytes>0){
                progress =(downloadedBytes*100/totalBytes);
            }


            // 显示下载标题
            notificationTopLayout.setTextViewText(R.id.sceneadsdk_download_notification_title, String.format(context.getResources().getString(R.string.ssdk_download_notification_title), task.getTag()));


            // The icon comes from getAppIcon's cache, so only the first notification loads it.
            notificationTopLayout.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, getAppIcon());


            // 显示下载速度

            notificationTopLayout.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatSize(speed * 1024, 1)));

            // 更新进度条
            notificationTopLayout.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, 100, (int)progress, false);

            // 显示已下载和总大小
            notificationTopLayout.setTextViewText(R.id.sceneadsdk_download_notification_progress, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatSize(downloadedBytes, 1), NumberUtils.formatSize(totalBytes, 1)));

            // 获取通知管理器
            NotificationManager notifyMgr = context.getSystemService(NotificationManager.class);

            // 创建通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 on, a channel must exist before a notification can be posted to it.
                // Creating a channel whose id already exists does not add a second channel, so
                // repeating this on every update keeps a single one, with low importance and no
                // vibration.
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}),NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notifyMgr.createNotificationChannel(notificationChannel);
            }

            // 发送或更新通知
            int notifyId =  task.getId() ;
            Notification build = notificationBuilder.build();
            notifyMgr.notify(notifyId, build);
            // The posted notification is also reported to PushAutoTrackHelper.onNotify with the
            // same manager, id and notification.
            PushAutoTrackHelper.onNotify(notifyMgr,notifyId, build);
        }catch (Exception e){
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if((e-s)>1675909185876L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads the icon once and caches its bitmap, reloading only when the cache is empty or the
     * bitmap has been recycled. The lock is this object's monitor rather than lock. The drawable
     * is cast to BitmapDrawable, and if PackageUtils returns null, the cache stays as it was and
     * that value is returned.
     */
    private Bitmap getAppIcon() {
        long s = System.currentTimeMillis();
        Bitmap rst;
        synchronized (this){
            if (appIcon == null || appIcon.isRecycled() ){
                Drawable appIcon1 = PackageUtils.getAppIcon(context, context.getPackageName());
                if (appIcon1 != null){
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) appIcon1;
                    appIcon = bitmapDrawable.getBitmap();
                }
            }
            rst = appIcon;
        }
        long e = System.currentTimeMillis();
        if((e-s)>1675909185876L){
            System.out.println((e-s)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

}
