/*
 * Shows the install prompt as a notification: create registers a broadcast receiver on the
 * activity, posts the notification and returns no dialog. Tapping or swiping away the notification
 * sends one of two broadcast actions. The receiver handles the first one, unregisters itself,
 * reports success or failure to the base creator and removes the notification. notificationManager
 * and notificationId are shared between the posting code and the receiver, so create must run
 * before any broadcast arrives.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseInstallCreator;

public class NotificationInstallCreator extends BaseInstallCreator {

    /**
     * Used only on Android 8.0 and later, where a notification must name a channel.
     */
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 点击通知后广播的action
    private static final String ACTION_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationManager notificationManager;
    private int notificationId;

    private RequestInstallReceiver receiver;

    @Override
    public Dialog create(Activity activity) {
        // The receiver is registered before the notification is posted, so neither broadcast from
        // it can arrive unheard.
        receiver = new RequestInstallReceiver();
        registerReceiver(activity);
        showInstallNotification(activity);
        // No dialog is returned; the outcome comes later through onSuccess or onFailure from the
        // receiver.
        return null;
    }

    private void showInstallNotification(Context context) {
        this.notificationManager = context.getSystemService(NotificationManager.class);
        int defaults = 8;
        int smallIcon = R.drawable.business_app_icon_small_white;
        if (DeviceUtils.isSpecialRom()) {
            // 如果是特殊的手机，则使用正常的icon
            smallIcon = R.drawable.business_app_icon_small;
        }

        // Silent: zero vibration, lights off and no sound; auto-cancel is off here, but the flags
        // assigned after build override that.
        Notification.Builder builder = new Notification.Builder(context)
                .setDefaults(defaults)
                .setContentTitle(AppUtils2.getAppName(context, context.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context))
                .setAutoCancel(false);

        //android 8.0需要设置“channelId”
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = CHANNEL_ID;
            // Creating a channel whose id already exists only updates its name, so repeating this
            // on every post changes nothing else.
            NotificationChannel channel = new NotificationChannel(id, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            //设备手机震动无效
            channel.setVibrationPattern(new long[]{});
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(id);
        }

        Notification notification = builder.build();
        // Assigning flags replaces whatever the builder set; ROM type 5 also gets
        // FLAG_ONGOING_EVENT, which keeps the notification from being swiped away.
        if (DeviceUtils.getRomType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // Random id per post, kept so the receiver cancels this exact notification; Math.abs
        // leaves Integer.MIN_VALUE negative, which notify still accepts.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * 创建 删除通知后 意图
     */
    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DELETE);
        // Request code 100 is shared with the content intent, but the different action keeps the
        // two PendingIntents distinct; FLAG_CANCEL_CURRENT replaces an older one with the same
        // action. The push tracking helper sees the intent before and after creation.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    /**
     * 创建 点击通知后 意图
     */
    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CONTENT);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTENT);
        filter.addAction(ACTION_DELETE);
        // Registered on the activity that create received.
        context.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first means only the first of the two actions is handled.
            unregisterReceiver(context);
            String targetAction = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A null action takes the failure path, since equals(null) is false.
            if (targetAction.equals(intent.getAction())) {
                onSuccess();
            } else {
                onFailure();
            }
            // Removes the notification after either outcome.
            notificationManager.cancel(notificationId);
        }

    }

}
