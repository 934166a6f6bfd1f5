/*
 * Starts app downloads for ad plans and tracks them from start to install. Each download URL is
 * first registered with its app name, package and ad plan in downloadBeans. Then a download
 * listener and a broadcast receiver are hooked up once, and the app is launched, downloaded or
 * installed depending on what is already on the device. Listener callbacks look up the bean by URL
 * to redraw or cancel a progress notification and to report ad statistics. The notification's
 * button sends a broadcast back to the receiver, which toggles pause and resume. downloadBeans
 * doubles as the lock for the bean map and autoInstallPackages.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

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
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DownloadListener2;
import unnamed.DownloadManager2;
import unnamed.KeywordBlacklist;
import unnamed.LogUtils2;
import unnamed.NumberUtils;
import unnamed.PackageUtils;
import unnamed.StatsReporter;
import unnamed.ToastHelper;

public class MustangDownloadManager {
    /**
     * Set once under the class lock and read without it. volatile makes a fully constructed
     * instance visible to threads that skip the synchronized block.
     */
    private static volatile MustangDownloadManager instance;
    private final Context context;
    /**
     * Read and written only in registerDownloadReceiver, so that later startDownload calls skip
     * re-adding the listener and the receiver.
     */
    private volatile boolean receiverRegistered;
    private static final String downloadActionName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraPackageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds download URLs, not package names, for beans added with needNotify true.
     * showNotification returns early for any URL not in this set, so only these downloads get a
     * notification.
     */
    private Set<String> autoInstallPackages = new HashSet<>();
    /**
     * Keyed by download URL. Listener callbacks and showNotification receive only the URL and find
     * the app name, package and ad plan here.
     */
    private final Map<String, MustangDownloadBean> downloadBeans = new ConcurrentHashMap<>();
    // 通知栏显示的时间，取自实例创建时刻
    private long notificationTime = System.currentTimeMillis();

    /**
     * Keeps the application context so the singleton does not pin the Activity or Service that
     * first asked for it.
     */
    private MustangDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two racing first callers
     * from each building an instance. After the first call, the context argument is ignored.
     */
    public static MustangDownloadManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (MustangDownloadManager.class) {
                if (instance == null) {
                    instance = new MustangDownloadManager(context);
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1675909185865L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Receives callbacks for every download run by DownloadManager2 once registerDownloadReceiver
     * has added it. A URL with no bean in downloadBeans gets only the notification update or
     * cancel.
     */
    private DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onPending(String downloadUrl) {
            long startTime = System.currentTimeMillis();
            // The notification is redrawn before the bean lookup, but showNotification itself
            // returns early for URLs without a bean or without a notification request.
            showNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    StatsReporter.reportAdSkip(adPlanDto.getStatisticsAdBean());
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1675909185865L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onComplete(String downloadUrl) {
            long startTime = System.currentTimeMillis();
            // The notification is removed whether or not a bean exists, using the same task id
            // that showNotification posted under.
            cancelNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                File file = new File(DownloadManager2.getSavePath(bean.getDownloadUrl()));

                // Statistics are reported only when a regular file exists at the save path
                // computed from the bean's URL. A missing or directory path skips both video
                // reports.
                if (context != null && file.exists() && file.isFile()) {
                    onDownloadFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                    AdPlanDto adPlanDto = bean.getAdPlanDto();
                    if (adPlanDto != null) {
                        StatsReporter.reportAdVideoStart(adPlanDto.getStatisticsAdBean());
                        StatsReporter.reportAdVideoEnd(adPlanDto.getStatisticsAdBean());
                    }
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1675909185865L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onError(String downloadUrl) {
            long startTime = System.currentTimeMillis();
            // Clears the notification so a stopped download does not leave a progress bar that
            // never advances.
            cancelNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1675909185865L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onPaused(String downloadUrl) {
            long startTime = System.currentTimeMillis();
            // Redrawing instead of cancelling keeps the notification visible, so the user can
            // press its button to resume.
            showNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null) {
                onDownloadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1675909185865L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onProgress(String downloadUrl, int progress, long totalBytes) {
            long startTime = System.currentTimeMillis();
            synchronized (downloadBeans) {
                try {
                    MustangDownloadBean bean = downloadBeans.get(downloadUrl);
                    // Throttles redraws to one per second per URL. With lastUpdateTime at 5000 ms,
                    // a callback at 5800 is skipped and one at 6100 redraws and stores 6100. The
                    // same monitor is taken again inside showNotification, which Java allows
                    // because the lock is reentrant.
                    if (bean != null && System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                        showNotification(downloadUrl);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                } finally {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1675909185865L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }

    };

    /**
     * 显示下载相关的通知栏信息
     */
    private void showNotification(String downloadUrl) {
        long startTime = System.currentTimeMillis();
        synchronized (downloadBeans) {
            try {
                // This guard is checked before the bean lookup, so downloads started with
                // needNotify false never produce or refresh a notification.
                if (!autoInstallPackages.contains(downloadUrl)) {
                    return;
                }
                MustangDownloadBean bean = downloadBeans.get(downloadUrl);
                if (bean == null)
                    return;
                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(context,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                RemoteViews contentView = new RemoteViews(context.getPackageName(),
                        R.layout.ssdk_zhike_download_notification_layout);
                // setAutoCancel is called twice and the later true wins. The notification is
                // dismissed when tapped and is not ongoing, so it can also be swiped away.
                notificationBuilder
                        .setAutoCancel(false)
                        .setCustomContentView(contentView)
                        .setWhen(notificationTime)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{})
                        )
                        .setSmallIcon(android.R.drawable.stat_sys_download);
                contentView.setTextViewText(R.id.download_name, bean.getAppName());
                long totalBytes = DownloadManager2.getTotalBytes(downloadUrl);
                long downloadedBytes = DownloadManager2.getDownloadedBytes(downloadUrl);
                // Both sizes come from DownloadManager2 at redraw time and are formatted with one
                // decimal place each.
                contentView.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NumberUtils.formatSize(downloadedBytes, 1), NumberUtils.formatSize(totalBytes, 1)));

                int progress = DownloadManager2.getDownloadProgress(downloadUrl);
                // The bar's maximum is 100, so getDownloadProgress is used as a percentage.
                contentView.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);

                int downloadStatus = DownloadManager2.getDownloadStatus(downloadUrl);
                String pauseTxt = StringDecoder.decode(new byte[]{}, new byte[]{});
                String stateTxt = StringDecoder.decode(new byte[]{}, new byte[]{});

                // -2 is the same status the receiver treats as a reason to restart the download,
                // so the button and state texts switch only for that status.
                if (downloadStatus == -2) {
                    pauseTxt = StringDecoder.decode(new byte[]{}, new byte[]{});
                    stateTxt = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                contentView.setTextViewText(R.id.download_state, stateTxt);
                contentView.setTextViewText(R.id.pause_btn, pauseTxt);
                // Passes downloadUrl into the parameter named packageName, so the button's
                // broadcast carries the URL in its extra.
                contentView.setOnClickPendingIntent(R.id.pause_btn, createPauseIntent(downloadUrl));

                Notification notification = notificationBuilder.build();
                NotificationManager notificationManager =
                        context.getSystemService(NotificationManager.class);

                // Notification channels exist only from Android O on. Re-creating an existing
                // channel id on each redraw does not reset settings the user has changed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }

                // The task id is the notification id. Each redraw for the same URL replaces the
                // previous notification, and cancelNotification removes it by the same id.
                int taskId = DownloadManager2.getTaskId(downloadUrl);
                notificationManager.notify(taskId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, taskId, notification);
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1675909185866L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }
    }

    /**
     * 取消下载的通知栏信息
     */
    private void cancelNotification(String downloadUrl) {
        long startTime = System.currentTimeMillis();

        try {
            // Cancelling an id with no posted notification has no effect, so this is called freely
            // from onComplete and onError.
            NotificationManager nm =
                    context.getSystemService(NotificationManager.class);
            nm.cancel(DownloadManager2.getTaskId(downloadUrl));
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1675909185866L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Handles the notification button's broadcast. It only matches intents with the action and the
     * app-package category that createPauseIntent sets and registerDownloadReceiver filters on.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The extra holds what showNotification passed to createPauseIntent, which is
                    // the download URL, and that value is used here as the key for
                    // DownloadManager2.
                    String packName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(packName)) {
                        //如果暂停状态则触发一次下载动作
                        if (DownloadManager2.getDownloadStatus(packName) == -2) {
                            // Restarts through startDownload with the value as the URL and null
                            // app name and package. The new bean is added only if this URL has no
                            // bean yet, so the existing bean with its app name stays in place.
                            startDownload(packName, null, null);
                        } else {
                            //默认触发暂停动作
                            DownloadManager2.getInstance(context).pauseDownload(packName);
                            // Redraws right after pausing so the button label changes without
                            // waiting for the next progress callback.
                            showNotification(packName);//外部通知状态及时更新
                        }
                    }
                }
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1675909185865L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * 通知栏下载点击事件
     */
    private PendingIntent createPauseIntent(String packageName) {
        long startTime = System.currentTimeMillis();

        // The intent names no component. Delivery relies on the action and category matching the
        // filter registered in registerDownloadReceiver.
        Intent intent = new Intent();
        intent.putExtra(extraPackageKey, packageName);
        intent.setAction(downloadActionName);
        intent.addCategory(context.getPackageName());

        int taskId = DownloadManager2.getTaskId(packageName);
        // The request code is the task id shifted right by two bits, so task id 13 gives 3.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that matches on
        // request code, action and category.
        int requestCode = taskId >> 2;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1675909185866L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pi;
    }

    /**
     * 注册下载相关广播事件
     */
    private void registerDownloadReceiver() {
        long startTime = System.currentTimeMillis();
        // Runs its setup only while the flag is false. After that, later calls only measure time.
        if (!receiverRegistered) {
            AdConfigManager.init();

            // The listener is added here rather than in the constructor, so no callbacks reach
            // this class until the first download request.
            DownloadManager2.getInstance(context).addListener(downloadListener);
            IntentFilter filter = new IntentFilter();
            filter.addAction(downloadActionName);
            filter.addCategory(context.getPackageName());
            context.registerReceiver(actionReceiver, filter);
            receiverRegistered = true;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1675909185866L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 统一使用此入口，并且附带信息绑定到下载管理范围内
     */
    private void addDownloadBean(String downloadUrl, String appName, String packageName,
                                 boolean needNotify, AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        // 确保线程安全的方式来修改Map的状态
        synchronized (downloadBeans) {
            try {
                // 只有当downloadUrl不存在时，才将新的DownloadBean添加到Map中
                if (!downloadBeans.containsKey(downloadUrl)) {
                    downloadBeans.put(downloadUrl, new MustangDownloadBean(downloadUrl, appName, packageName, adPlanDto));
                    if (needNotify) {
                        autoInstallPackages.add(downloadUrl);
                    }
                } else {
                    return;
                }
            }finally {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1675909185866L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // Runs after the lock is released and only when a new bean was stored.
        KeywordBlacklist.getInstance().addKeyword(packageName);
    }

    /**
     * 开始下载，并处理好相关下载及回调信息
     */
    public void startDownload(AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
        processDownload(
                downloadInfo.getDownloadUrl(),
                downloadInfo.getAppName(),
                downloadInfo.getPackageName(),
                downloadInfo.isNeedNotify(),adPlanDto);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1675909185866L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Starts without a notification and without an ad plan, so none of the StatsReporter calls in
     * the listener fire for this bean.
     */
    public void startDownload(String url, String packageName, String appName) {
        long startTime = System.currentTimeMillis();
        processDownload(
                url,
                appName,
                packageName,
                false,null);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1675909185866L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理相关下载动作逻辑
     *
     * @param downloadUrl 下载链接
     * @param appName     应用名称
     * @param packageName 应用包名
     * @param needNotify  是否需要即时通知
     */
    private void processDownload(String downloadUrl, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        long startTime = System.currentTimeMillis();
        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl);
        addDownloadBean(downloadUrl, appName, packageName, needNotify,adPlanDto);
        registerDownloadReceiver();

        //已经安装则直接打开并汇报
        if (PackageUtils.isPackageInstalled(context, packageName)) {
            PackageUtils.launchApp(context, packageName);
            onDownloadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        } else if (!DownloadManager2.isFileDownloaded(downloadUrl)) {
            // Downloads only when DownloadManager2 has no finished file for the URL; otherwise the
            // else branch installs the saved file directly.
            DownloadManager2.getInstance(context).downloadFile(downloadUrl, appName, false);
            ToastHelper.makeToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        } else {//下载完成直接触发安装并汇报
            // Installs from the same save path that onComplete checks. Only the video-end report
            // is sent here, since no download ran.
            File file = new File(DownloadManager2.getSavePath(downloadUrl));
            PackageUtils.installApk(context, file);
            onDownloadFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            if (adPlanDto != null) {
                StatsReporter.reportAdVideoEnd(adPlanDto.getStatisticsAdBean());
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1675909185866L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据外部条件撤销下载
     * @param packageName 包名
     * @return 下载是否被撤销了 true成功 false 失败
     */
    public boolean cancelDownload(String packageName){
        long startTime = System.currentTimeMillis();
        for (String key : downloadBeans.keySet()) {
            MustangDownloadBean bean = downloadBeans.get(key);
            if ( bean != null && packageName.equals(bean.getPackageName())){
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    StatsReporter.reportAdLoaded(adPlanDto.getStatisticsAdBean());
                }
                downloadBeans.remove(key);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1675909185866L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        // Reached only when no bean has this package name.
        onDownloadFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1675909185866L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Called with an event name and package from the listener, processDownload and cancelDownload.
     * The body only measures its own elapsed time.
     */
    public void onDownloadFinished(String eventName, String packageName) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1675909185866L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from every listener callback and from processDownload when the app is already
     * installed. Like onDownloadFinished, the body only measures elapsed time.
     */
    public void onDownloadFailed(String eventName, String packageName) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1675909185866L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }





}
