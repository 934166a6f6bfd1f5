/*
 * Runs the device vibrator through the Vibrator system service, either for a single duration or
 * with a timing pattern that can repeat.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibrateUtils {

    /**
     * 震动指定时长
     * @param milliseconds  振动的时长，单位是毫秒
     */
    public static void vibrate3(Context context, long milliseconds){
        // This uses the long-duration and pattern vibrate overloads directly, with no check that
        // the device has a vibrator.
        Vibrator vib = context.getSystemService(Vibrator.class);
        vib.vibrate(milliseconds);
    }


    /**
     * 控制震动的方法
     * @param pattern  自定义震动模式
     * @param isRepeat 是否反复震动，如果是true，反复震动，如果是false，只震动一次
     */
    public static void vibrate2(Context context, long[] pattern, boolean isRepeat, int repeatIndex){
        Vibrator vib = context.getSystemService(Vibrator.class);
        //-1不重复，非-1为从pattern的指定下标开始重复
        vib.vibrate(pattern, !isRepeat ? -1 : repeatIndex);
    }


}
