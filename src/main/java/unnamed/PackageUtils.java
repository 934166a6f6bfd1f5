/*
 * Wraps package, intent and process queries behind static helpers that catch most failures and
 * return a fallback value (false, 0, "" or null) instead of throwing. Many helpers build an intent
 * from a StringDecoder action or URI, set FLAG_ACTIVITY_NEW_TASK so a non-Activity context can
 * start it, and then launch it either through safeStartActivity or inside their own try/catch.
 * openAppStorePage, openAppStoreForSelf, openDefaultSettings and installApk all launch through
 * safeStartActivity, and installApk first builds its intent with getInstallIntent. The only shared
 * state is cachedFirstInstallTime, which getFirstInstallTime fills lazily. Every method measures
 * its own elapsed time and prints it with a decoded suffix when that time passes a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    /**
     * First install time of this app in milliseconds, filled by getFirstInstallTime. The value 0
     * means "not loaded yet", so a failed lookup leaves it at 0 and the next call queries the
     * package manager again.
     */
    private static long cachedFirstInstallTime;

    /**
     * Only checks whether any activity would handle an intent built from a decoded action and a
     * decoded data URI. Nothing is started, so the result tells what could be opened without
     * showing the user anything.
     */
    public static boolean isActivityResolvable(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        boolean isResolvable = (intent.resolveActivity(context.getPackageManager()) != null);
        long endTime = System.currentTimeMillis();
        // Elapsed milliseconds since entry are compared with a fixed constant, and the time is
        // printed with a decoded suffix only when it exceeds that constant. The same check is
        // repeated before every return in this class.
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isResolvable;
    }

    /**
     * Returns true only when getPackageInfo with flags 0 yields a non-null result. A null context
     * or name short-circuits to false before the package manager is touched.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // An unknown package raises NameNotFoundException, which the empty catch swallows, so
            // packageInfo stays null and the method reports false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        boolean isInstalled = packageInfo != null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isInstalled;
    }

    /**
     * Parses the string into a Uri and starts a decoded action on it. The result is true only if
     * startActivity returns without throwing. When no activity handles the URI, the
     * ActivityNotFoundException is printed and the method yields false.
     */
    public static boolean openUri(Context context, String uri) {
        long startTime = System.currentTimeMillis();
        if (uri == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri uri1 = Uri.parse(uri);
        if (uri1 == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri1);
        // NEW_TASK is required because the context may be an Application or Service, and starting
        // an activity from a non-Activity context without this flag throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean isSuccess = false;
        try {
            context.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSuccess;
    }

    /**
     * Returns 0 on any failure. That includes an unknown package (NameNotFoundException) and a
     * null context, whose NullPointerException is raised inside the try and caught.
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Starts from "" so a failed lookup returns an empty string. A package that declares no
     * versionName can still produce null, because the field is returned as is.
     */
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Common launcher that callers use to turn an exception from startActivity into a false
     * result. It adds no flags of its own, so when the context is not an Activity the caller must
     * already have set FLAG_ACTIVITY_NEW_TASK on the intent.
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Resolves the current process name through a chain of sources. On API 28+ it uses
     * Application.getProcessName. Next it reads the first line of a per-pid file whose path is a
     * decoded prefix, the pid and a decoded suffix. Then it searches ActivityManager's running
     * processes for this pid. Reflection is tried only when that process list is null.
     */
    public static String getProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        String processName = null;
        // Application.getProcessName exists only from API 28, so older devices skip straight to
        // the file read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = android.app.Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909186309L) {
                    System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        // Fall back to reading the name from a per-pid file
        try {
            BufferedReader cmdlineReader = new BufferedReader(
                    new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // readLine returns null on an empty file, so trim then throws a NullPointerException.
            // That exception lands in the catch below, and the method moves on to the next source.
            processName = cmdlineReader.readLine().trim();
            cmdlineReader.close();
            if (!TextUtils.isEmpty(processName)) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909186309L) {
                    System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Then look the current pid up among the running processes
        int myPid = android.os.Process.myPid();
        // getSystemService(Class) needs API 23 or higher. The list it returns can be null, and
        // that null case is the only path that reaches the reflection fallback.
        List<ActivityManager.RunningAppProcessInfo> infos =
                context.getSystemService(ActivityManager.class).getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == myPid) {
                    processName = info.processName;
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1675909186309L) {
                        System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }
            // A non-null list that has no entry for this pid returns null directly, without trying
            // reflection.
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            processName = getProcessNameByReflection();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return processName;
        }
    }

    /**
     * Loads a class by decoded name without initializing it (initialize flag false), looks up a
     * declared no-argument method by decoded name and invokes it. Any Throwable, such as a missing
     * class or method or an access failure, is swallowed, and a non-String return value is
     * ignored, so both cases yield null.
     */
    public static String getProcessNameByReflection() {
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            // Invokes a hidden static method looked up by name
            Class<?> applicationClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method getProcessNameMethod = applicationClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible lets the call reach a method that is not public. Without it, invoke
            // throws IllegalAccessException, which the catch would turn into a null result.
            getProcessNameMethod.setAccessible(true);
            // The null receiver means the method is invoked as a static method.
            Object ret = getProcessNameMethod.invoke(null);
            if (ret instanceof String) {
                processName = (String) ret;
            }
        } catch (Throwable ignore) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Returns the external storage root path only when the current storage state equals a decoded
     * state string, ignoring case. In any other state it returns null, so callers must handle null
     * before building file paths.
     */
    public static String getExternalStorageDir() {
        long startTime = System.currentTimeMillis();
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String storageDir = Environment.getExternalStorageDirectory().toString();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return storageDir;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Tries a primary URI, made of a decoded prefix plus the package name, and starts it only if
     * some activity resolves it. If none does, it reuses the same intent with a second decoded
     * prefix. When neither resolves, nothing is started and nothing is reported to the caller.
     */
    public static void openAppStorePage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // The resolveActivity check runs first, so safeStartActivity is normally reached only
            // when a handler exists. Its boolean result is ignored.
            safeStartActivity(context, intent);
        } else {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                safeStartActivity(context, intent);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same two-step fallback as openAppStorePage, applied to the calling app's own package name
     * from context.getPackageName().
     */
    public static void openAppStoreForSelf(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            safeStartActivity(context, intent);
        } else {
            uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                safeStartActivity(context, intent);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getLaunchIntentForPackage returns null for a package with no launcher activity or one that
     * is not installed. startActivity(null) then throws, the exception is caught, and the method
     * returns false.
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean success = false;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return success;
    }

    /**
     * Builds an explicit intent that carries only the component and asks queryIntentActivities for
     * matches. True means at least one ResolveInfo came back. An empty or null list, or any
     * exception, gives false.
     */
    public static boolean isComponentAvailable(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null && !list.isEmpty()) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1675909186309L) {
                    System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * Looks up the ApplicationInfo and loads its icon. An unknown package throws
     * NameNotFoundException and yields null. An OutOfMemoryError during icon loading is also
     * caught silently, so a very large icon gives null instead of crashing the process.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Drawable drawable = pm.getApplicationInfo(packageName, 0).loadIcon(pm);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Per-activity version of getAppIcon. It uses PackageManager.getActivityIcon and has the same
     * null, exception and OutOfMemoryError handling.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Drawable drawable = pm.getActivityIcon(componentName);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the icon resource id declared in the target package's manifest. That id belongs to
     * the other package's resources, not this app's, so it must be resolved against that package.
     * The result is 0 when no icon is declared or the lookup fails.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        try {
            PackageManager pm = context.getPackageManager();
            int iconId = pm.getApplicationInfo(packageName, 0).icon;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return iconId;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Resolves the label from the ApplicationInfo. An unknown package or a null context ends in
     * the catch, and "" is returned.
     */
    public static String getAppLabel(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String label = "";
        try {
            PackageManager pm = context.getPackageManager();
            label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Takes the package name before the context, unlike the other helpers here. Returns null when
     * either argument is null or when the package has no launcher entry.
     */
    public static Intent getLaunchIntent(String pkgName, Context context) {
        long startTime = System.currentTimeMillis();
        if (pkgName != null && context != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Starts a decoded action through safeStartActivity, with NEW_TASK set first. The success flag
     * is ignored, so failures appear only as a printed stack trace.
     */
    public static void openDefaultSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safeStartActivity(context, intent);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cached lookup: while the cache is non-zero it returns immediately. Otherwise it reads this
     * app's own PackageInfo, logs the first install and last update times through LogUtils2, and
     * stores the first install time. Example: the cache holds 0, the query returns 1234, the cache
     * becomes 1234, and the next call returns 1234 without a query. When the query throws, 0 is
     * returned and stays uncached.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        if (cachedFirstInstallTime != 0) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedFirstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            LogUtils2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            // The cache is written only after a successful lookup, so the early return above
            // cannot hand back a value that was never loaded.
            cachedFirstInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedFirstInstallTime;
    }

    /**
     * Both arguments must be non-null, or the method returns "". A null CharSequence from
     * loadLabel also falls back to "".
     */
    public static String getAppName(Context context, ApplicationInfo info) {
        long startTime = System.currentTimeMillis();
        if (context == null || info == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        CharSequence csName = info.loadLabel(context.getPackageManager());
        String name = "";
        if (csName != null) {
            name = csName.toString();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    /**
     * Loads the icon from an ApplicationInfo the caller already holds. Unlike getAppIcon it
     * catches nothing, so an exception or OutOfMemoryError during loading reaches the caller.
     */
    public static Drawable getAppIconDrawable(Context context, ApplicationInfo info) {
        long startTime = System.currentTimeMillis();
        if (context == null || info == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable drawable = info.loadIcon(context.getPackageManager());
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Lists installed packages whose ApplicationInfo does not have the FLAG_SYSTEM bit set.
     * Updated system apps keep that flag, so they are excluded too. A null context gives null;
     * otherwise the result is a new list, which may be empty.
     */
    public static List<String> getNonSystemPackages(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // From Android 11 on, package visibility rules limit what getInstalledPackages returns.
        // Packages this app cannot see are missing from the result rather than filtered by the
        // loop.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> packages = new ArrayList<>();
        for (PackageInfo info : packageInfos) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info.packageName);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packages;
    }

    /**
     * Always returns an intent with a decoded action and the NEW_TASK and
     * GRANT_READ_URI_PERMISSION flags. When the context is null or the file is missing or not a
     * regular file, the intent comes back without data. The file itself must be non-null, since
     * exists() is called on it directly.
     */
    public static Intent getInstallIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // GRANT_READ_URI_PERMISSION lets the receiving activity open the content URI built below.
        // Without it, the handler cannot read a FileProvider URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context == null || !file.exists() || !file.isFile()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1675909186309L) {
                System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }

        Uri data;
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus a decoded suffix. It must match a
            // FileProvider declared in the manifest whose paths cover this file, or getUriForFile
            // throws IllegalArgumentException.
            data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Builds the install intent and starts it from the application context, which works because
     * getInstallIntent already set NEW_TASK. The context must be non-null here, because
     * getApplicationContext is called before any check. Returns false when startActivity throws,
     * for example when no activity accepts a data-less intent.
     */
    public static boolean installApk(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = getInstallIntent(context, file);
        boolean successful = safeStartActivity(context.getApplicationContext(), intent);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return successful;
    }

    /**
     * Unlike most launchers in this class, this call is not wrapped, so ActivityNotFoundException
     * or any other start failure reaches the caller.
     */
    public static void openSystemPage(Context context) {
        long startTime = System.currentTimeMillis();
        Intent appIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(appIntent);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If a decoded permission is already granted, it starts a decoded action directly, with no
     * exception handling. Otherwise it asks for permissions only when the context is an Activity,
     * and the answer is delivered to that Activity's onRequestPermissionsResult with request code
     * 1001. For a non-Activity context, the else branch does nothing.
     */
    public static void requestPermissionOrOpen(Context context) {
        long startTime = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            Intent appIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIntent);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{},
                        1001);
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1675909186309L) {
            System.out.println((endTime -startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
