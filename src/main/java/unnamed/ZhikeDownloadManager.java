/*
 * Tracks app downloads for ads, shows progress notifications with a pause and resume button, and
 * passes finished APKs on to install handling. One shared instance from getInstance keeps a map
 * from download URL to bean. startDownloadTask records a bean, registers the download listener and
 * broadcast receiver once, and then launches, installs or downloads, depending on what is already
 * on the device. Callbacks from DownloadManager2 reach the listener, which redraws or cancels the
 * notification, and the notification button sends a broadcast back to the receiver, which toggles
 * pause. startDownloadBatch runs preload downloads one after another through a chain of finish
 * listeners, and ad plans keyed by package name are stored by putAdPlan and checked by
 * consumeAdPlan.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.syvetor.vipgift.StringDecoder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.PreloadAdItem;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.common.ZhikeDownloadBean;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ZhikeDownloadManager {
    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * partly built instance.
     */
    private static volatile ZhikeDownloadManager instance;
    private final Context appContext;
    /**
     * Set by registerReceivers after the listener and receiver are added, so later calls skip
     * adding them again.
     */
    private volatile boolean receiverRegistered;

    /**
     * Broadcast action shared by createPendingIntent and the receiver's filter; both must use the
     * same value for a button click to arrive.
     */
    private static final String downloadAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Intent extra key; the value stored under it is the download URL, and the receiver reads it
     * back as a URL.
     */
    private static final String extraPackageName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds download URLs, not package names, whose progress should appear in a notification;
     * showNotification does nothing for a URL missing here. Access goes through the downloadBeans
     * lock.
     */
    private Set<String> notifyPackages = new HashSet<>();
    /**
     * Keyed by download URL. The first bean added for a URL stays, so later calls with other names
     * do not replace it. This map is also the lock object that guards notifyPackages.
     */
    private final Map<String, ZhikeDownloadBean> downloadBeans = new HashMap<>();
    /**
     * Gets callbacks from DownloadManager2 once registerReceivers adds it. Each callback looks up
     * the bean by URL and skips the bean work for URLs this instance never recorded.
     */
    private DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onPending(String downloadUrl) {
            long start = System.currentTimeMillis();
            // Called before the bean lookup; showNotification returns early by itself when the URL
            // has no bean or is not in notifyPackages.
            showNotification(downloadUrl);
            ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadStart(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long end = System.currentTimeMillis();
            if (end - start > 1675909185867L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onProgress(String downloadUrl, int percent, long hasDownloadByte2) {
            long start = System.currentTimeMillis();
            // Calling showNotification while holding this lock works because Java monitors are
            // reentrant: the synchronized block inside showNotification takes the same lock again
            // on the same thread.
            synchronized (downloadBeans) {
                try {
                    ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
                    if (bean == null) {
                        return;
                    }
                    // 通知栏最多每秒刷新一次
                    if (System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                        showNotification(downloadUrl);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                } finally {
                    long end = System.currentTimeMillis();
                    if (end - start > 1675909185867L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }

        @Override
        public void onComplete(String downloadUrl) {
            long start = System.currentTimeMillis();
            // The notification id is the task id, so this cancel removes the entry that
            // showNotification posted for this URL.
            cancelNotification(downloadUrl);
            ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                // The finished file goes to InstallAppManager with its save path, the same record
                // startDownloadTask builds when a file was already saved.
                InstallAppData installAppData = new InstallAppData();
                installAppData.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                installAppData.setPackageName(bean.getPackageName());
                installAppData.setFilePath(DownloadManager2.getSavePath(bean.getDownloadUrl()));
                InstallAppManager.getInstance().handleAdData(installAppData);
                File file = new File(DownloadManager2.getSavePath(bean.getDownloadUrl()));
                // A second start event is recorded only when the saved APK exists as a regular
                // file; otherwise control falls through to the common exit.
                if (appContext != null && file.exists() && file.isFile()) {
                    onDownloadStart(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                    long end = System.currentTimeMillis();
                    if (end - start > 1675909185867L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            long end = System.currentTimeMillis();
            if (end - start > 1675909185867L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onError(String downloadUrl) {
            long start = System.currentTimeMillis();
            cancelNotification(downloadUrl);
            ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long end = System.currentTimeMillis();
            if (end - start > 1675909185867L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onPaused(String downloadUrl) {
            long start = System.currentTimeMillis();
            // Redrawn so the notification can switch to the paused status text and button label,
            // which showNotification picks only when the status reads -2.
            showNotification(downloadUrl);
            ZhikeDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long end = System.currentTimeMillis();
            if (end - start > 1675909185867L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    private long startTime = System.currentTimeMillis();
    /**
     * Handles the broadcast from the notification button and toggles pause or resume for the URL
     * carried in the intent.
     */
    private BroadcastReceiver actionReceiver  = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long start = System.currentTimeMillis();
            // The analytics helper is told about the broadcast before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // A null intent or action is ignored, so the equals call below cannot throw.
            if (intent == null || intent.getAction() == null) {
                long end = System.currentTimeMillis();
                if (end - start > 1675909185867L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            String action = intent.getAction();
            if (action.equals(downloadAction)) {
                String downloadUrl = intent.getStringExtra(extraPackageName);
                boolean knownDownload;
                // The lookup takes the same lock as addDownloadBean. An empty or unknown URL is
                // ignored, so a button for a download this instance never recorded does nothing.
                synchronized (downloadBeans) {
                    knownDownload = !TextUtils.isEmpty(downloadUrl) && downloadBeans.containsKey(downloadUrl);
                }
                if (knownDownload) {
                    // 暂停中则继续下载，否则暂停
                    boolean isPause = DownloadManager2.getDownloadStatus(downloadUrl) == -2;
                    if (isPause) {
                        // Resuming goes through startDownload with null names. Because the bean
                        // already exists, addDownloadBean keeps the original names, and
                        // startDownloadTask then launches, installs or downloads as usual.
                        startDownload(downloadUrl, null, null);
                    } else {
                        DownloadManager2.getInstance(context).pauseDownload(downloadUrl);
                        // Redrawn right after pausing, so the button text changes without waiting
                        // for the onPaused callback.
                        showNotification(downloadUrl);
                    }
                }
            }
            long end = System.currentTimeMillis();
            if (end - start > 1675909185867L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    };
    /**
     * Ad plans keyed by package name. ConcurrentHashMap rejects null keys and values, so passing a
     * null package name to putAdPlan or consumeAdPlan throws NullPointerException.
     */
    private Map<String, AdPlanDto> adPlans = new ConcurrentHashMap<>();
    private ZhikeDownloadManager(Context appContext) {
        // Only the application context is kept, whatever context the caller passes.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Creates the single instance lazily, under the class lock with a second null check. The
     * context argument only matters on the first call; later callers get the existing instance.
     */
    public static ZhikeDownloadManager getInstance(Context appContext) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                try {
                    if (instance == null) {
                        instance = new ZhikeDownloadManager(appContext);
                    }

                } catch (Throwable e) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1675909185868L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        ZhikeDownloadManager result = instance;
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds and posts the progress notification for one download. Any exception while building or
     * posting is caught and printed, so listener callbacks and the receiver keep running.
     */
    private void showNotification(String downloadUrl) {
        long start = System.currentTimeMillis();
        synchronized(downloadBeans) {
            try {
                // A URL not opted in through showNotify gets no notification at all.
                if (notifyPackages.contains(downloadUrl)) {
                    ZhikeDownloadBean downloadBean = downloadBeans.get(downloadUrl);
                    if (downloadBean == null) {
                        return;
                    }
                    Notification notification = null;
                    try {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                        // The custom layout holds the app name, sizes, progress bar, status text
                        // and pause button. setWhen uses startTime, the manager's creation time,
                        // so every notification from this instance shows the same time.
                        builder.setAutoCancel(false)
                                .setCustomContentView(remoteViews)
                                .setWhen(startTime)
                                .setOngoing(false)
                                .setAutoCancel(true)
                                .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setSmallIcon(android.R.drawable.stat_sys_download);

                        remoteViews.setTextViewText(R.id.download_name, downloadBean.getAppName());

                        // Byte counts are read from DownloadManager2 on each redraw, not taken
                        // from the listener's arguments, so the percent and byte values passed to
                        // onProgress are not used here.
                        long totalByte = DownloadManager2.getTotalBytes(downloadUrl);
                        long downloadedByte = DownloadManager2.getDownloadedBytes(downloadUrl);

                        //更新文件大小
                        String downloadInfo = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatSize(downloadedByte, 1), NumberUtils.formatSize(totalByte, 1));
                        remoteViews.setTextViewText(R.id.download_size_info, downloadInfo);

                        //更新进度条
                        int progress =  DownloadManager2.getDownloadProgress(downloadUrl);
                        // The bar's maximum is 100, so a progress value of 37 fills 37 percent of
                        // the bar.
                        remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);

                        //下载状态以及按钮文字
                        String btnText = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String downloadStatusText = StringDecoder.decode(new byte[]{}, new byte[]{});

                        // The default texts are replaced only when the status is -2; any other
                        // status keeps the defaults.
                        boolean isPause = DownloadManager2.getDownloadStatus(downloadUrl) == -2;
                        if (isPause) {
                            downloadStatusText = StringDecoder.decode(new byte[]{}, new byte[]{});
                            btnText = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        remoteViews.setTextViewText(R.id.download_state, downloadStatusText);
                        remoteViews.setTextViewText(R.id.pause_btn, btnText);
                        // Each redraw attaches a new PendingIntent, and FLAG_UPDATE_CURRENT in
                        // createPendingIntent keeps its extras current.
                        remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(downloadUrl));

                        notification = builder.build();
                        NotificationManager notificationManager =
                                appContext.getSystemService(NotificationManager.class);
                        // Notification channels exist only on Android 8.0 and later. Creating a
                        // channel again with the same id is allowed and does not duplicate it. Low
                        // importance and no vibration keep the frequent updates quiet.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel channel = new NotificationChannel(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    NotificationManager.IMPORTANCE_LOW);
                            channel.enableVibration(false);
                            notificationManager.createNotificationChannel(channel);
                        }
                        int taskId = DownloadManager2.getTaskId(downloadUrl);
                        // The task id is also the notification id, so repeated notify calls update
                        // a single entry per download, and cancelNotification can remove it with
                        // the same id.
                        notificationManager.notify(taskId, notification);
                        PushAutoTrackHelper.onNotify(notificationManager, taskId, notification);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                long end = System.currentTimeMillis();
                if (end - start > 1675909185868L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Removes the notification by task id. A failure is printed and ignored, so onComplete and
     * onError still go on to their bean handling.
     */
    private void cancelNotification(String downloadUrl) {
        long start = System.currentTimeMillis();
        try {
            NotificationManager mNotificationManager = appContext.getSystemService(NotificationManager.class);
            mNotificationManager.cancel(DownloadManager2.getTaskId(downloadUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the broadcast that the pause button sends. Its action and category match the filter
     * in registerReceivers, and using this app's package name as the category narrows the match to
     * this app.
     */
    private PendingIntent createPendingIntent(String downloadUrl) {
        long start = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.putExtra(extraPackageName, downloadUrl);
        intent.setAction(downloadAction);
        intent.addCategory(appContext.getPackageName());
        // The request code is the task id shifted right by two bits, so task id 13 gives 3. With
        // FLAG_UPDATE_CURRENT, a matching existing PendingIntent takes this intent's extras.
        int requestCode = DownloadManager2.getTaskId(downloadUrl) >> 2;
        Context context = appContext;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingIntent;
    }


    /**
     * Registers the download listener with DownloadManager2 and the button receiver with the
     * application context on first use. Once receiverRegistered is set, later calls do nothing.
     */
    private void registerReceivers() {
        long start = System.currentTimeMillis();
        if (!receiverRegistered) {
            DownloadManager2.getInstance(appContext).addListener(downloadListener);

            IntentFilter filter = new IntentFilter();
            filter.addAction(downloadAction);
            filter.addCategory(appContext.getPackageName());
            appContext.registerReceiver(actionReceiver, filter);
            receiverRegistered = true;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Records a bean only for a URL that is not tracked yet, so the names and the showNotify
     * choice from the first call are the ones kept. A newly recorded package name is also added to
     * KeywordBlacklist.
     */
    private void addDownloadBean(String downloadUrl, String appName, String packageName, boolean showNotify) {
        long start = System.currentTimeMillis();
        synchronized (downloadBeans) {
            try {
                if (!downloadBeans.containsKey(downloadUrl)) {
                    downloadBeans.put(downloadUrl, new ZhikeDownloadBean(downloadUrl, appName, packageName));
                    if (showNotify) {
                        notifyPackages.add(downloadUrl);
                    }
                    KeywordBlacklist.getInstance().addKeyword(packageName);
                }
            } finally {
                long end = System.currentTimeMillis();
                if (end - start > 1675909185868L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * 开始下载某个应用，如果下载过了则提示直接打开安装这个app
     */
    public void startDownload(String downloadUrl, String appName, String packageName) {
        long start = System.currentTimeMillis();
        // Passes showNotify as false. A notification appears for this URL only if an earlier
        // startDownloadTask call added it with showNotify set to true.
        startDownloadTask(downloadUrl, appName, packageName, false);
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Picks one of three actions for the package: launch it when it is installed, install it when
     * the APK is already saved, or else start a download and show a toast. The bean and the
     * receivers are set up first, so download callbacks and button broadcasts can find them.
     */
    public void startDownloadTask(String downloadUrl, String appName, String pkgName, boolean showNotify) {

        long start = System.currentTimeMillis();
        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl);
        // Must come before the download starts, so that early callbacks such as onPending find the
        // bean.
        addDownloadBean(downloadUrl, appName, pkgName, showNotify);
        registerReceivers();

        if (PackageUtils.isPackageInstalled(appContext, pkgName)) {
            PackageUtils.launchApp(appContext, pkgName);
            // An installed app ends the flow, so an end event is recorded here instead of a start.
            onDownloadEnd(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgName);
        } else if (DownloadManager2.isFileDownloaded(downloadUrl)) {
            File apkFile = new File(DownloadManager2.getSavePath(downloadUrl));
            PackageUtils.installApk(appContext, apkFile);
            onDownloadStart(StringDecoder.decode(new byte[]{}, new byte[]{}), pkgName);

            //安装的时候也进行
            InstallAppData installAppData = new InstallAppData();
            installAppData.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            installAppData.setPackageName(pkgName);
            installAppData.setFilePath(DownloadManager2.getSavePath(downloadUrl));
            InstallAppManager.getInstance().handleAdData(installAppData);
        } else {
            //如果没有下载那么还是去下载
            DownloadManager2.getInstance(appContext).downloadFile(downloadUrl, appName, false);
            ToastHelper.makeToast(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 批量下载预加载的应用
     */
    public void startDownloadBatch(List<PreloadAdItem> adItems, int maxDownloads) {
        long start = System.currentTimeMillis();
        // The items chosen for download, kept in input order.
        List<PreloadAdItem> downloadItems = new ArrayList<>();
        StringBuilder adItemsFull = new StringBuilder();
        StringBuilder downloadItemsFull = new StringBuilder();
        // The loop goes through every item, even after the limit is reached, so the summary log
        // lists the full input.
        for (PreloadAdItem item : adItems) {
            adItemsFull.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adItemsFull.append(item.getPackageName());
            adItemsFull.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // For example, with maxDownloads 2 and items A (installed), B, C and D: A is skipped
            // as installed, B and C are taken, and D is skipped because two are already chosen.
            // URLs already in downloadBeans are skipped too, although batch items are never added
            // there.
            if (downloadItems.size() >= maxDownloads ||
                    downloadBeans.containsKey(item.getDownloadUrl()) ||
                    PackageUtils.isPackageInstalled(appContext, item.getPackageName()) ||
                    DownloadManager2.isFileDownloaded(item.getDownloadUrl())){
                LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getPackageName());
                continue;
            }
            downloadItems.add(item);
            downloadItemsFull.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            downloadItemsFull.append(item.getPackageName());
            downloadItemsFull.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            downloadItemsFull.append(item.getDownloadUrl());
            downloadItemsFull.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + maxDownloads + StringDecoder.decode(new byte[]{}, new byte[]{}) + adItemsFull.toString());
        // With no eligible items, as with an empty list or a maxDownloads of 0 or less, only a log
        // line is written and nothing is downloaded.
        if (downloadItems.size() == 0) {
            LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            if (end - start > 1675909185868L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadItems.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadItemsFull.toString());

        // Runs the chosen items one at a time: each finished task starts the next one through this
        // same listener. index is the position of the task that just finished, which depends on
        // tasks finishing in the order they were started.
        BaseDownloadTask.FinishListener callback = new BaseDownloadTask.FinishListener() {
            private int index = 0;
            @Override
            public void over(BaseDownloadTask task) {
                long start = System.currentTimeMillis();
                // Detaching both listeners from the finished task before the next one starts keeps
                // that task from calling back into this chain again.
                task.removeFinishListener(this);
                task.setListener((FileDownloadListener) null);
                // A non-null tag under key 999 is treated as a failed download and logged as an
                // error; otherwise the task counts as a normal finish. Each branch reports its own
                // event type for the item at index.
                if (task.getTag(999) != null) {
                    LogUtils2.logErrorMessage(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getPath());
                    PreloadAdItem download = downloadItems.get(index);
                    reportAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), download);
                } else {
                    LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getPath());
                    PreloadAdItem download = downloadItems.get(index);
                    reportAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), download);
                }
                // With three items, for example, finishing item 0 starts item 1, finishing item 1
                // starts item 2, and finishing item 2 leaves index at 3, so only the batch-done
                // line is logged.
                index ++;
                if (index < downloadItems.size()) {
                    PreloadAdItem download = downloadItems.get(index);
                    LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + download.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + download.getDownloadUrl());
                    reportAdEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), download);
                    //下载下一个
                    DownloadManager2.getInstance(appContext).downloadFileWithCallback(download.getDownloadUrl(), download.getPackageName(), this);
                } else {
                    LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long end = System.currentTimeMillis();
                if (end - start > 1675909185867L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        // The chain starts here with item 0; the earlier size check makes sure the list is not
        // empty.
        PreloadAdItem first = downloadItems.get(0);
        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + first.getPackageName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + first.getDownloadUrl());
        DownloadManager2.getInstance(appContext).downloadFileWithCallback(first.getDownloadUrl(), first.getPackageName(), callback);
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces any plan already stored for the package name.
     */
    public void putAdPlan(String packageName, AdPlanDto adPlan) {
        long start = System.currentTimeMillis();
        adPlans.put(packageName, adPlan);
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns whether a plan is stored for the package and records a start event when it is. The
     * plan is not removed, so repeated calls keep returning true.
     */
    public boolean consumeAdPlan(String packageName) {
        long start = System.currentTimeMillis();
        AdPlanDto adPlanDto = adPlans.get(packageName);
        if (adPlanDto != null) {
            onDownloadStart(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            long end = System.currentTimeMillis();
            if (end - start > 1675909185868L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 开始下载广告
     */
    public void onDownloadStart(String source, String pkgName) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告下载结束
     */
    public void onDownloadEnd(String source, String pkgName) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one placement event for a preload item, with the report type and package name in the
     * extra map. Any exception, including one from a null item, is swallowed, so a failed report
     * cannot stop the batch chain in startDownloadBatch.
     */
    public void reportAdEvent(String reportType, PreloadAdItem item) {
        long start = System.currentTimeMillis();
        try {
            Map<String,Object> ext = new HashMap<>();
            ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportType);
            ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getPackageName());
            AdStatReporter.getInstance(appContext).reportAdPlacement(String.valueOf(item.getId()), item.getAdSourceId(), item.getTypeId(), ext);
        } catch (Exception e) {

        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185868L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
