/*
 * Starts Android activities from package names, URI strings and prepared intents, turning launch
 * failures into a false result instead of an exception. viewUrl and viewUri build an intent whose
 * action, and for viewUrl a URI prefix, come from StringDecoder, add FLAG_ACTIVITY_NEW_TASK and
 * hand it to startIntent, which catches any exception from startActivity. openMarket tries a
 * decoded URI first and falls back to viewUrl. The tracking and formatting methods only decode or
 * format preset strings and discard the results.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

/**
 * 关于Intent调用的工具类
 */
public class IntentUtils2 {
    /**
     * 打开指定包名的APP
     * 
     * @param context
     *            Context
     * @param pkgName
     *            APP包名
     * 
     * @return true：APP可以启动; false：APP无法启动, 例如未安装会返回false
     */
    public static boolean launchApp(Context context, String pkgName) {
        // Any exception from the lookup or the launch, including one from a null context, is
        // reported as false.
        try {
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 在预设前缀后拼接地址，并以此URI启动Intent
     * 
     * @param context
     *            Context
     * @param url
     *            拼接在前缀后的地址
     * @return true(启动成功)/false(启动失败或参数为空)
     */
    public static boolean viewUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntent(context, intent);
    }

    /**
     * 根据URI唤起相应的程序并响应相关的动作
     * 
     * @param context
     * @param uri
     *            遵循特定格式的URI：例如mailto:、tel:
     * @return true(操作成功)/false(操作失败)
     */
    public static boolean viewUri(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri toview = Uri.parse(uri);
        
        if (toview == null) {
            return false;
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), toview);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntent(context, intent);
    }

    /**
     * 用预设的URI启动Intent，失败时改用viewUrl打开预设地址
     * 
     * @param context
     */
    public static void openMarket(Context context) {
        boolean ret = false;
        String uriString = StringDecoder.decode(new byte[]{}, new byte[]{});
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // This intent is started without adding FLAG_ACTIVITY_NEW_TASK; if startIntent reports
        // false for any reason, viewUrl retries with a decoded address and does set that flag.
        ret = startIntent(context, intent);
        if (!ret) {
            viewUrl(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据Intent启动相关操作
     * 
     * @param context
     * @param intent
     * @return true(启动成功)/false(启动失败)
     */
    public static boolean startIntent(Context context, Intent intent) {
        try {
            // Catches every exception, including a missing handler activity, so callers only see
            // the boolean.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据Intent启动相关Activity并得到返回结果
     * 
     * @param activity
     * @param intent
     * @param requestCode
     * @return true(启动成功)/false(启动失败)
     */
    public static boolean startActivityForResult(Activity activity,
            Intent intent, int requestCode) {
        try {
            // On success the result arrives later in the activity's onActivityResult with the same
            // requestCode; true only means the launch did not throw.
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void trackStart() {
        // 只解码预设字符串，结果未被使用
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void trackStop() {
        // 只解码预设字符串，结果未被使用
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * content is URL-encoded with the platform default charset; a null content makes the encoder
     * throw inside the try, where it is ignored.
     */
    public static void formatLog(String content, String from, boolean asPhoneNumber,
            boolean safe, boolean tempChecked, boolean isVCard, boolean isSIM) {
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // 按预设格式组装参数，结果未被使用，异常被忽略
            String.format(path, URLEncoder.encode(content, java.nio.charset.Charset.defaultCharset().name()),
                    from, asPhoneNumber, safe, tempChecked, isVCard, isSIM);
        } catch (Exception e) {
        }
    }
}
