/*
 * Checks whether the app may post notifications, overall or for one channel, and opens a settings
 * screen where the user can change that. areNotificationsEnabled2 chooses by SDK level: reflection
 * on AppOpsManager below N, NotificationManagerCompat from N on. openNotificationSettings builds
 * one intent for a specific model or per SDK range and falls back to the app-details screen if
 * starting it throws. invokeSystemServiceMethod calls a no-argument method on a system service
 * looked up by name; all such names come from StringDecoder.decode.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知工具类
 * Notification utils.
 */
public class NotificationUtils {
    /**
     * Decoded once at class load and reused on every check below N.
     */
    private static final String opCheckMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opCodeFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断是否开启通知栏权限
     * Returns true if the app can currently post notifications; false if they are blocked.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        // Below KITKAT there is no app-ops check to ask, so notifications count as allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = context.getSystemService(AppOpsManager.class);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;

            try {
                // Below N
                appOpsClass = Class.forName(AppOpsManager.class.getName());

                // The method must take (int, int, String), matching the op code, uid and package
                // name passed to invoke below.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(opCheckMethodName, Integer.TYPE, Integer.TYPE,
                        String.class);
                Field opCodeField = appOpsClass.getDeclaredField(opCodeFieldName);
                // Field.get ignores its argument for a static field, so this reads the field's
                // value and unboxes it to an int op code.
                int value = (int) opCodeField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; every other mode gives false.
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
                // A reflection failure is reported as disabled rather than enabled.
                return false;
            }

        } else {
            // Above N
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * 判断是否开启通知栏权限
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // Channels exist only from O, so below it every channel id counts as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // a channel not made yet takes the default importance when it is made
        int importance = channel == null ? NotificationManager.IMPORTANCE_DEFAULT : channel.getImportance();
        // Only IMPORTANCE_NONE means blocked; every other level returns true.
        return importance != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * 跳转到通知栏权限界面
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK allows starting the screen from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model test comes first, so a matching device takes this branch on any SDK level.
        if (isSpecificModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            //android 8.0引导
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //android 5.1-7.1
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            //其他
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // If no activity handles the chosen intent, startActivity throws and the catch opens the
        // app-details settings screen; an exception from that second start goes to the caller.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    /**
     * 判断是否为特定机型
     */
    public static boolean isSpecificModel() {
        // Calling equals on the decoded name makes a null Build.MODEL give false rather than
        // throw.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }

    /**
     * 通过反射调用系统服务的无参方法
     */
    public static void invokeSystemServiceMethod(Context context) {
        // If no service exists under the decoded name, nothing is done.
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) {
            return;
        }
        try {
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Method method;
            // API 16 and lower use one method name and later levels another; both are looked up
            // with no parameters.
            if (Build.VERSION.SDK_INT <= 16) {
                method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            method.setAccessible(true);
            // Any return value is dropped, and failures are only printed.
            method.invoke(service);

        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

}
