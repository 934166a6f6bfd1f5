/*
 * Static helpers for an Android app. They cover permission checks that a debug switch can override
 * from stored properties, and dialogs that explain a permission or send the user to this app's
 * settings screen. Other helpers install an APK, list installed non-system apps with their labels,
 * read device identifiers and keep a locally stored id. Several methods take their Context from
 * the application resolved through the service manager rather than from the caller. The message
 * dialog's positive button leads into openAppSettings, and getOrCreateUniqueId generates an id
 * only when none is stored yet.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.DebugFlags;
import unnamed.ServiceManager;

public class AppUtils2 {

    /**
     * Private constructor so the class is used only through its static methods.
     */
    private AppUtils2() {
    }

    /**
     * Resolves the application through the service manager's app handler on every call; the four
     * permission shortcuts, openAppSettings and getOrCreateUniqueId all depend on it.
     */
    public static Application getApplication(){
        return ServiceManager.getInstance().getAppHandler().getApplication();
    }

    /**
     * Each of the four shortcuts passes one fixed decoded permission name to hasPermission,
     * checked against the application context.
     */
    public static boolean hasCameraPermission() {
        return hasPermission(AppUtils2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasStoragePermission() {
        return hasPermission(AppUtils2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhonePermission(Context context) {
        return hasPermission(AppUtils2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasLocationPermission() {
        return hasPermission(AppUtils2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The permission name is compared with equals before any platform call, so a null permission
     * throws in debug mode.
     */
    public static boolean hasPermission(Context context, String permission) {
        // 调试开关开启时，本地配置可覆盖权限检查的结果
        if (DebugFlags.getEnabled()) {
            String status = "";
            // Each branch reads one stored property, chosen by which of the four decoded
            // permission names matched.
            if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                status = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                status = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                status = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                status = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Two decoded values force a granted or a denied answer; any other status falls
            // through to the real platform check below.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(status)) {
                return false;
            }
        }

        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The positive button tells the permission utility to request again and the negative one tells
     * it not to; the tracking helper is called after the callback in both cases.
     */
    public static void showRationaleDialog(Activity activity, String content, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(content)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }


                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    public static void showAlertDialog(Context context, String message) {
        showMessageDialog(context, message, false);
    }

    /**
     * Both buttons dismiss the dialog, and when the flag is set both finish the activity behind
     * the context. Only the positive button goes on to open the app settings.
     */
    public static void showMessageDialog(final Context context, String message, final boolean onRejectFinishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (onRejectFinishActivity) {
                    // The context may not be an activity, so the lookup can return null, and then
                    // nothing is finished.
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (onRejectFinishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // This runs after the activity may have been finished, which works because
                // openAppSettings uses the application context rather than this dialog's context.
                AppUtils2.openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Without this, back or an outside tap would close the dialog without running either
        // handler, so the activity would stay open and settings would not open.
        builder.setCancelable(false);
        builder.show();
    }

    public static void openAppSettings() {
        Context context = AppUtils2.getApplication();
        // The target URI is a decoded prefix followed by this app's package name.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // The intent is started from the application context, not an activity, and Android
        // requires the new-task flag in that case.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void installApk(String apkPath, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FileUris attaches the file to the intent with a decoded type string, and the base
        // AppUtils2 then starts the activity.
        final File file = new File(apkPath);
        FileUris.attachFileToIntent(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        com.syvetor.base.utils.AppUtils2.startActivitySafely(context, intent);
    }

    /**
     * 获取所有已安装非系统APP名称
     *
     * @param mContext 上下文
     * @return 包名到应用名称的 Map
     */
    public static Map<String, String> getInstalledAppNames(Context mContext) {
        // A null context yields an empty map rather than an exception.
        Map<String, String> mAppNames = new HashMap<>();
        if (mContext == null) {
            return mAppNames;
        }
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> listPackages = pm.getInstalledPackages(PackageManager.PERMISSION_GRANTED);
        for (int i = 0; i < listPackages.size(); i++) {
            PackageInfo packageInfo = listPackages.get(i);
            // The masked value is either zero or FLAG_SYSTEM, so only apps without the system flag
            // pass.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                CharSequence label = pm.getApplicationLabel(listPackages.get(i).applicationInfo);
                String pkgName = packageInfo.packageName;
                // Apps whose label equals their package name are left out, so the map holds only
                // entries that have a distinct display name.
                if (!label.equals(pkgName)) {
                    mAppNames.put(pkgName, String.valueOf(label));
                }
            }
        }
        return mAppNames;
    }

    /**
     * 获取设备 id 与 MAC 地址
     * @param context 上下文
     * @return 设备 id 与 MAC 地址
     */
    public static String[] getDeviceIds(Context context) {
        // Both slots start as null and stay null for a null context.
        String[] ids = new String[2];
        if (context == null) {
            return ids;
        }
        // Any exception is swallowed, so if reading the MAC fails after the device id was read,
        // the id is kept and ids[1] stays null.
        try {
            // 通过友盟获取设备 id 与 MAC 地址
            ids[0] = DeviceConfig.getDeviceId(context);
            ids[1] = DeviceConfig.getMac(context);
        } catch (Exception e) {

        }

        return ids;
    }

    public static String getOrCreateUniqueId() {
        // The id is stored in the secondary preferences file under a decoded key, with an empty
        // string returned when the key is absent.
        PrefsManager prefsManager = PrefsManager.openSecondary(getApplication());
        String uniqueId = prefsManager.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // A new id is created only when nothing is stored, and it is written back so that later
        // calls can read it instead of generating one again.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateUniqueId();
            prefsManager.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
            prefsManager.commitAsync();
        }

        return uniqueId;
    }

    /**
     * Builds the id from the current time in milliseconds followed by five random decimal digits.
     * For example, a time of 1234567890123 and the digits 4, 0, 7, 1, 9 give "123456789012340719".
     */
    private static String generateUniqueId() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            stringBuilder.append(random.nextInt(10));
        }
        return stringBuilder.toString();
    }
}
