/*
 * Static helpers built on PackageManager, ActivityManager and NotificationManager to query
 * installed packages, start activities, post a short-lived notification and inspect the running
 * tasks and processes of the app. Most methods catch exceptions and fall back to false, 0, an
 * empty string or null, so callers must check return values rather than expect throws. The task
 * helpers all work on getRunningTasks and match entries on this context's package name.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.PackageUtils;

public class AppUtils2 {

    /**
     * check application is installed
     *
     * @param ctx         content object
     * @param packageName package name
     * @return whether the package is installed
     */
    public static boolean isAppInstalled(Context ctx, String packageName) {
        if (ctx == null || TextUtils.isEmpty(packageName)) return false;

        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is absent; the empty catch leaves packageInfo
            // null, which the check below turns into false.
            packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if (packageInfo == null)
            return false;
        else
            return true;
    }


    /**
     * Any failure, including a failure to start the launch intent, is logged and reported as
     * false.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean startActivitySafely(Context context, Intent intent){
        try {
            // A context that is not an Activity has no task to start into, so the intent gets
            // FLAG_ACTIVITY_NEW_TASK. This changes the caller's intent object.
            if(!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @param smallIconDrawableRes 状态栏icon
     * @param ctx                  上下文
     * @param nTitle               标题
     * @param nSubject             文本内容
     */
    public static void showNotification(int smallIconDrawableRes, final Context ctx, String nTitle, String nSubject) {
        try {
            // Every failure in building, posting or scheduling the cancel is silently swallowed by
            // the outer catch.
            final NotificationManager manager = ctx
                    .getSystemService(NotificationManager.class);

            Notification notification = new NotificationCompat.Builder(ctx).setSmallIcon(
                    smallIconDrawableRes).setContentTitle(nTitle).setContentText(
                    nSubject).setPriority(Notification.PRIORITY_HIGH).setAutoCancel(
                    true).build();
            String ns = ctx.getString(R.string.app_name);
            // The notification is keyed by the app name as tag plus the fixed id 65670, so each
            // call replaces the previous one instead of stacking.
            manager.notify(ns, 65670, notification);

            // The same manager, tag, id and notification are reported to
            // PushAutoTrackHelper.onNotify for tracking.
            PushAutoTrackHelper.onNotify(manager, ns, 65670, notification);
            // 两秒后自动取消该通知
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A plain background thread sleeps 2000 ms; if it is interrupted it still
                        // goes on to cancel at once.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The cancel rebuilds the same tag and id pair, so it also removes a newer
                    // notification posted within those two seconds.
                    manager.cancel(ctx.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * get package version code
     *
     * @param context     content object
     * @param packageName package name
     * @return package version code
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            // Returns 0 when the package is not found or the lookup fails.
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 获取apk版本name
     * @param context
     * @param packageName  包名
     * @return
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            // Returns "" when the lookup fails.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getChannel(Context context) {
        // Returns exactly what PackageUtils.getProcessName gives for this context.
        return PackageUtils.getProcessName(context);
    }

    /**
     * Get the application's icon by package name
     *
     * @param context     content object
     * @param packageName package name
     * @return Application icon object
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return null;
        PackageManager packageManager = context.getPackageManager();
        Drawable drawable = null;
        try {
            // Returns null when the package is unknown or the lookup fails.
            drawable = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (Exception e) {
        }
        return drawable;
    }

    /**
     * 通过包名获取应用程序的名称。
     *
     * @param context 上下文。
     * @param packageName 包名。
     * @return 返回包名所对应的应用程序的名称。
     */
    public static String getAppName(Context context, String packageName) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Returns null when the lookup fails.
            appName =  packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {}
        return appName;
    }

    //获取当前运行的Activity对应的Class名称
    public static String getTopActivityName(Context context) {
        ActivityManager am = context.getSystemService(ActivityManager.class);
        // Only the first 10 tasks returned are examined.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(10);
        String lackPackageName = context.getPackageName();
        if (runningTasks != null && !runningTasks.isEmpty()) {
            int size = runningTasks.size();
            // If no task belongs to this package, the index stays 0 and the first returned task is
            // used.
            int recordIndex = 0;
            for (int i=0; i<size; ++i) {
                ActivityManager.RunningTaskInfo taskInfo = runningTasks.get(i);
                // A task counts as this app's when either its top or its base activity is in this
                // package, so the result may be another app's activity sitting on top of a task
                // this app started.
                if (taskInfo.topActivity.getPackageName().equals(lackPackageName)
                        || taskInfo.baseActivity.getPackageName().equals(lackPackageName)) {
                    recordIndex = i;
                    break;
                }
            }
            // The class name returned is that of the chosen task's top activity.
            return runningTasks.get(recordIndex).topActivity.getClassName();
        }
        return null;
    }

    /**
     * 用于检测app是否在运行
     *
     * @param context 需要调用的activity
     * @return true or false
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        // Only the top activity of each of up to 50 tasks is compared with this package name.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将app推到前台
     * @param context
     */
    public static void bringAppToFront(Context context) {
        //获取ActivityManager
        ActivityManager am = context.getSystemService(ActivityManager.class);

        //获取正在运行的任务(Task)列表 ,最多获取50个
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(50);

        // Same test as isAppRunning; only the first matching task is moved to the front.
        for (ActivityManager.RunningTaskInfo info : list) {
            //遍历找到自己应用
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                //将自己的应用显示到前台
                am.moveTaskToFront(info.id, 0);
                // Stops after the first match so that no other task is moved.
                return;
            }
        }
    }

    /**
     * 检测应用是否在前、后台
     * @param context
     * @return true 前台运行  false: 后台运行
     */
    public static boolean isAppInForeground(final Context context) {
        ActivityManager am = context.getSystemService(ActivityManager.class);
        // Each running process is checked until one is found in the foreground state.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Both conditions must hold: the process has IMPORTANCE_FOREGROUND and its name
            // matches this application's main process name.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getApplicationInfo().processName)) {
                //前台运行
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是Apk文件
     * @param context
     * @return
     */
    public static Boolean isValidApk(Context context, String filePath) {
        String packageName = "";
        try {
            // The file counts as an apk only when it parses into a PackageInfo that has a
            // non-empty package name; parse failures and null results give false.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {

        }
        return !TextUtils.isEmpty(packageName);
    }

}
