/*
 * Shows a download's progress as a system notification and starts installation when the download
 * finishes. createListener builds a new NotificationProgressListener for each task, and its
 * constructor posts the first notification at once. The callbacks then repost, update or cancel
 * that same notification through one shared manager, builder and random id. Progress is reposted
 * only when the whole-number percentage rises, and success cancels the notification before handing
 * the top activity to the installer.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.ListenerFactory;
import unnamed.NotificationChannelInfo;

/**
 * 下载更新时在通知栏显示进度
 */
public class DownloadUpdateNotifier extends ListenerFactory {

    // 渠道ID用来标识notify通知
    public static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    //渠道名称，用来告知用户这个渠道的作用
    public static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 创建下载通知的渠道信息
     *
     * @return 渠道信息
     */
    public static NotificationChannelInfo createDownloadInfo() {
        // Pairs the channel ID and name constants for callers that need the channel description.
        return new NotificationChannelInfo(channelId, channelName);
    }

    /**
     * 创建一个监听器
     * @param downloadTask 任务
     * @param activity activity
     * @return listener
     */
    @Override
    public DownloadListener createListener(DownloadTask downloadTask, Activity activity) {
        // The task is not used; each call yields a new listener that immediately posts its own
        // notification from this activity.
        return new NotificationProgressListener(activity);
    }

    /**
     * 通知栏下载
     * 下载过程回调
     */
    private class NotificationProgressListener implements DownloadListener {

        // 进度
        int progress;
        // 用来创建Notification通知的manager，控制消息的发送
        NotificationManager notificationManager;
         // 通知栏消息builder
        android.app.Notification.Builder notificationBuilder;
         // 唯一ID
        int notificationId;

        /**
         * 利用builder构造一个下载的Notification并立即发送
         */
        NotificationProgressListener(Activity activity) {
            // 创建通知管理者
            notificationManager = activity.getSystemService(NotificationManager.class);
            // Picks the colored or the white small icon, depending on whether DeviceUtils reports
            // a special ROM.
            int appSmallIcon = DeviceUtils.isSpecialRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            notificationBuilder = new android.app.Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppName(activity, activity.getPackageName()))//设置标题
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(appSmallIcon)//设置通知小ICON
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);

            // android8.0之上需要启用通知渠道才能显示通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From 8.0 on, the channel's settings override the builder's, so the channel gets
                // high importance but has its sound and vibration pattern removed.
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                //创建通知渠道
                notificationManager.createNotificationChannel(channel);
                // 设置渠道ID
                notificationBuilder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Flags are set only on this first notification; later builds in onStart and
            // onProgress come straight from the builder and do not carry them.
            android.app.Notification notification = notificationBuilder.build();
            // When the reported ROM type is 5, FLAG_ONGOING_EVENT is added so the notification
            // cannot be swiped away.
            if (DeviceUtils.getRomType() == 5) {
                notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // 生成唯一ID
            notificationId = Math.abs(UUID.randomUUID().hashCode());
             // 发送下载通知
            notificationManager.notify(notificationId, notification);
            // Every post is also reported to the analytics tracking helper with the same manager,
            // id and notification.
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        /**
         * 开始下载时的回调，发送消息通知
         */
        @Override
        public void onStart() {
            // Rebuilds from the shared builder and reposts under the same id, which replaces the
            // constructor's notification instead of adding a second one.
            NotificationManager manager = this.notificationManager;
            int id = this.notificationId;
            android.app.Notification notification = this.notificationBuilder.build();
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager, id, notification);
        }

        @Override
        public void onSuccess(File file) {
            // Cancels by the shared id, then installs using the activity on top at completion time
            // rather than the one captured when the listener was made.
            notificationManager.cancel(notificationId);
            // 显示系统安装界面，使用top Activity
            updater.getInstaller().install(ActivityUtils.getTopActivity());
        }

        /**
         * Converts the bytes to a whole percentage: for example, 512 of 2048 gives 0.25 × 100 =
         * 25. When total is 0, the float division gives infinity or NaN, which the cast turns into
         * Integer.MAX_VALUE or 0.
         */
        @Override
        public void onProgress(long downloaded, long total) {
            // 如果进度发生变化当前的进度大于之前的进度才更新，否者不更新直接返回
            int thisProgress = (int) ((downloaded * 1.0f / total) * 100);
            // progress starts at 0 and only rises, so a zero percentage never reposts and repeated
            // or falling values are skipped; there is at most one repost per new whole percentage.
            if (progress < thisProgress ) {
                progress = thisProgress;
                // 重制builder进度条状态
                notificationBuilder.setProgress(100, thisProgress, false);
                NotificationManager manager = notificationManager;
                int id = notificationId;
                android.app.Notification notification = notificationBuilder.build();
                manager.notify(id, notification);
                PushAutoTrackHelper.onNotify(manager, id, notification);
            }
        }


        /**
         * 下载出现错误，取消通知
         */
        @Override
        public void onError(Throwable e) {
            // Only removes the notification; this listener does not report the error itself
            // anywhere.
            notificationManager.cancel(notificationId);
        }
    }
}
