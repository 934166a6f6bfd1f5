/*
 * Reports whether the app may post notifications and opens the system screen where the user can
 * change that. The permission check takes one of three paths by API level: a fixed true below 19,
 * a reflective app-ops query below 24, and NotificationManagerCompat from 24 up. Opening settings
 * builds one Intent whose action and payload are chosen first by isTargetModel and then by API
 * level. No state is kept between calls.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知栏权限辅助类，用于检测和管理通知权限
 */
public class NotificationPermissionUtils {

    /**
     * Name of the AppOpsManager method called by reflection; it is looked up with parameters (int,
     * int, String), so the name must match a public method with exactly that signature or
     * getMethod throws and the check returns false.
     */
    private static final String OP_CHECK_METHOD = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the AppOpsManager field holding the op code; it is read as an int, so a missing or
     * inaccessible field also lands in the catch branch and yields false.
     */
    private static final String OP_MODE_FIELD = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 检测应用通知权限是否打开（仅查询，不请求）
     */
    public static boolean isNotificationEnabled(Context context) {
// Devices below API 19 are treated as allowed, with no lookup at all.
long time = System.currentTimeMillis();        if (Build.VERSION.SDK_INT < 19) {
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186069L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
return true; // 低于4.4版本默认返回true
        }

        // Android 7.0以下使用反射方式判断
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below API 24 the answer comes from app-ops: the op code, the app's uid and its
            // package name are passed to the reflective check.
            AppOpsManager ops = context.getSystemService(AppOpsManager.class);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                // The method and field are resolved by name at run time, so any lookup failure
                // surfaces as an exception rather than a compile error.
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpMethod = appOpsClass.getMethod(
                        OP_CHECK_METHOD,
                        int.class, int.class, String.class
                );
                Field opField = appOpsClass.getDeclaredField(OP_MODE_FIELD);
                // For a static field the object argument to Field.get is ignored, so Integer.class
                // only fills that slot; the boxed result is unboxed to int.
                int opValue = (int) opField.get(Integer.class);
                // The invoked method returns an app-ops mode, and only MODE_ALLOWED counts as
                // enabled, so modes such as MODE_IGNORED or MODE_ERRORED give false.
                int op = (int) checkOpMethod.invoke(ops, opValue, uid, pkg);

long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186069L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
return (op == AppOpsManager.MODE_ALLOWED); // MODE_ALLOWED(0)表示允许通知
            } catch (Exception e) {
                // Any lookup, access or invocation failure is logged and reported as disabled
                // rather than rethrown.
                e.printStackTrace();
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186069L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
return false;
            }
        } else {
            // Android 7.0及以上使用官方兼容类判断
            boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186069L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
// On API 24 and above the value from NotificationManagerCompat is returned unchanged.
return enabled;
        }
    }

    /**
     * 跳转至应用通知设置页
     */
    public static void openNotificationSettings(Context context) {
// Branch order matters: the model check runs before any version test, so on the target model its
// action and data URI are used on every API level.
long time = System.currentTimeMillis();        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 需从非Activity环境启动

        // 目标机型适配
        if (isTargetModel()) {
            // On the target model the package name becomes the scheme-specific part of a data URI
            // instead of an extra.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    context.getPackageName(),
                    null
            ));
        }
        // Android 8.0及以上
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and up carry the package name and the uid as two extras instead of a URI.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    context.getApplicationInfo().uid);
        }
        // Android 5.1~7.1
        else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // API 22 to 25 land here, since the test is strictly greater than LOLLIPOP (21); they
            // also send package name and uid as extras, with their own action and keys.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    context.getApplicationInfo().uid);
        }
        // Android 5.0及以下
        else {
            // API 21 and below fall back to a data URI built from the package name, like the
            // target-model branch.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    context.getPackageName(),
                    null
            ));
        }
        // startActivity throws ActivityNotFoundException when no activity handles the chosen
        // action; it is not caught here, so it reaches the caller.
        context.startActivity(intent);
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186069L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
    }

    /**
     * 判断是否为目标机型
     */
    public static boolean isTargetModel() {
// Exact, case-sensitive match of Build.MODEL against one model name; equals is called on the
// decoded string, so a null MODEL gives false instead of throwing.
long time = System.currentTimeMillis();        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(Build.MODEL);
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186069L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
return result;
    }
}
