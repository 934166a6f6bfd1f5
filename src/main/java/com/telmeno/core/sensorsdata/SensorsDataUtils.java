/*
 * Helpers for common tracking properties: the OS name, screen size corrected for rotation, and
 * copying properties between JSON objects.
 */
package com.telmeno.core.sensorsdata;

import android.view.Surface;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点的公共属性：系统名、自然方向的屏幕宽高，以及合并属性
 */
public class SensorsDataUtils {

    /** copies every property of source into dest */
    public static void merge(JSONObject source, JSONObject dest) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // opt keeps the stored value as it is. An existing key in dest is overwritten, and
                // a failing put is skipped so the remaining keys still copy.
                dest.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getOsName() {
        return "Android";
    }

    /** the screen's width in its natural orientation */
    public static int getScreenInfo(int rotation, int width, int height) {
        // Example: a 1080x1920 portrait screen turned to ROTATION_90 reports width 1920 and height
        // 1080. Swapping them gives back 1080 and 1920.
        return isTurned(rotation) ? height : width;
    }

    /** the screen's height in its natural orientation */
    public static int getScreenSizeInfo(int rotation, int width, int height) {
        return isTurned(rotation) ? width : height;
    }

    private static boolean isTurned(int rotation) {
        // Only the quarter turns swap the axes; ROTATION_0 and ROTATION_180 keep them.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
