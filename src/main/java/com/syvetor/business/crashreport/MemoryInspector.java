/*
 * Reports process memory usage as text and hides the soft keyboard, both through reflection. The
 * constructor looks up a memory-info method by a decoded class and method name and stores it with
 * the ActivityManager and an array holding this process's id. fetchMemoryInfo invokes that method,
 * and dumpMemoryInfo formats the first entry together with Java heap figures from Runtime and
 * native heap figures from Debug. A failed lookup or call gives null instead of an exception.
 * hideKeyboard is static and uses none of the instance state.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;

public class MemoryInspector {

    private Method getMemoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    public MemoryInspector(Context context) {
        try {
            activityManager = context.getSystemService(ActivityManager.class);
            pids = new int[]{android.os.Process.myPid()};

            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getDeclaredMethod finds only methods declared on that class, not inherited ones. Any
            // exception leaves the method null, so fetchMemoryInfo returns null without invoking
            // anything.
            getMemoryInfoMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{int[].class});
        } catch (Exception e) {
            getMemoryInfoMethod = null;
        }
    }

    private Debug.MemoryInfo fetchMemoryInfo() {
        Debug.MemoryInfo memoryInfo = null;

        try {
            if (getMemoryInfoMethod != null) {
                // The int[] is wrapped in an Object[] so it is passed as the single argument. The
                // method is invoked on activityManager, so it must accept that object as its
                // receiver.
                Object result = getMemoryInfoMethod.invoke(activityManager, new Object[]{pids});
                if (result != null) {
                    Debug.MemoryInfo[] memoryInfoArray = (Debug.MemoryInfo[]) result;
                    // Only one pid is requested, so index 0 is this process; an empty array
                    // throws, the exception is caught, and the result is null.
                    memoryInfo = memoryInfoArray[0];
                }
            }
        } catch (Exception e) {
            // We'll fall through and return null if an exception occurred.
        }

        return memoryInfo;
    }

    public String dumpMemoryInfo() {
        // Stays null when the fetch fails, so callers must handle a null result.
        String memoryInfoString = null;
        Debug.MemoryInfo memInfo = fetchMemoryInfo();
        if (memInfo != null) {
            memoryInfoString = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memInfo.dalvikPss +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memInfo.dalvikSharedDirty +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memInfo.dalvikPrivateDirty +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memInfo.nativePss +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memInfo.nativeSharedDirty +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memInfo.nativePrivateDirty +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memInfo.otherPss +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memInfo.otherSharedDirty +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    memInfo.otherPrivateDirty +
                    StringDecoder.decode(new byte[]{}, new byte[]{});

            // totalMemory and freeMemory are in bytes, and dividing by 1024 twice gives megabytes
            // as a float: 8388608 bytes prints 8.0.
            long total = Runtime.getRuntime().totalMemory();
            long free = Runtime.getRuntime().freeMemory();
            memoryInfoString += StringDecoder.decode(new byte[]{}, new byte[]{}) +
            		total / 1024.0f / 1024f +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            memoryInfoString += StringDecoder.decode(new byte[]{}, new byte[]{}) +
            		(total - free) / 1024.0f / 1024f +
                    StringDecoder.decode(new byte[]{}, new byte[]{});
            // Divided only once, so this figure is in kilobytes: 2097152 bytes prints 2048.0.
            memoryInfoString += StringDecoder.decode(new byte[]{}, new byte[]{}) +
            		(free / 1024.0f) +
                    StringDecoder.decode(new byte[]{}, new byte[]{});

            // Shifting right by 10 divides the byte count by 1024 and drops the remainder: 1536
            // bytes becomes 1.
            long nativeTotalSize = Debug.getNativeHeapSize() >> 10;
            long nativeTotalUsedSize = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeTotalFreeSize = Debug.getNativeHeapFreeSize() >> 10;
            memoryInfoString += StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    nativeTotalSize +
            		StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    nativeTotalUsedSize +
            		StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    nativeTotalFreeSize +
            		StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return memoryInfoString;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        // count is incremented before the check, so the body runs at most four times, with count 1
        // to 4; the loop ends earlier once the field has been cleared.
        int count = 0;
        while (true) {
            count++;
            if (count == 5) {
                break;
            }
            try {
                Object service = activity.getSystemService(InputMethodManager.class);
                if (service == null) {
                    // continue returns to the count check, so a missing service still uses up an
                    // attempt.
                    continue;
                }
                final InputMethodManager imm = (InputMethodManager) service;
                // getMethod finds only public methods and throws rather than returning null. A
                // missing method is caught and the identical attempt repeats until the count runs
                // out.
                final Method m = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
                if (null != m) {
                    // getWindowToken can be null when the decor view is not attached to a window.
                    m.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
                }
                // getDeclaredField also throws when the field is absent, so in that case the loop
                // repeats until count reaches 5.
                final Field declaredField = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                    // Clears the field on this InputMethodManager instance; the loop breaks only
                    // after this assignment succeeds.
                    declaredField.set(imm, null);
                    break;
                }
            } catch (Exception e) {
            }
        }
    }
}
