/*
 * Offers an update through a notification instead of a dialog: create registers a receiver for two
 * actions, posts the notification, keeps the pending update and returns null. A tap or a
 * swipe-away sends one of those broadcasts. The receiver acts on the first one only, unregisters
 * itself, reports success or failure to the base creator and cancels the notification by the id
 * saved when it was posted.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseUpdateCreator;
import unnamed.UpdateInfo;

public class NotificationUpdateCreator extends BaseUpdateCreator {

    private static final String ACTION_CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private RequestUpdateReceiver receiver;

    private UpdateInfo updateInfo;

    /**
     * Package-private and shared with the inner receiver, which cancels by notificationId.
     */
    NotificationManager notificationManager;
    int notificationId;

    @Override
    public Dialog create(Activity activity) {
        receiver = new RequestUpdateReceiver();
        registerReceiver(activity);
        showUpdateNotification(activity);
        // update comes from the base creator and is copied here after posting.
        updateInfo = update;
        return null;
    }

    private void showUpdateNotification(Context context) {
        this.notificationManager = context.getSystemService(NotificationManager.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Auto-cancel removes the notification on tap; a swipe-away sends the delete intent
        // instead.
        builder
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context));

        Notification notification = builder.build();

        // Random id per post; Math.abs leaves Integer.MIN_VALUE negative, which is still a valid
        // id.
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
        // Request code 100 is shared with the content intent; the actions differ, so the two
        // PendingIntents don't overwrite each other, while FLAG_CANCEL_CURRENT drops an older one
        // with the same action.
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
        // Registered on the activity from create, before the notification can fire.
        context.registerReceiver(receiver, filter);
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistered before acting, so a later broadcast for the same notification is
            // ignored.
            unregisterReceiver(context);
            String targetAction = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A null action falls to onFailure, since equals(null) is false.
            if (targetAction.equals(intent.getAction())) {
                onSuccess();
            } else {
                onFailure();
            }
            // Runs after either outcome, removing the notification even when auto-cancel didn't.
            notificationManager.cancel(notificationId);
        }

    }

}
