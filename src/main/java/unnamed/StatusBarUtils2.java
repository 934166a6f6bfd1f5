/*
 * Gives activities one entry point for status-bar and navigation-bar handling by forwarding each
 * call to StatusBarUtils3, or to DeviceUtils for the navigation-bar height. No method keeps state
 * or checks its arguments, so the behaviour and null handling of the delegates apply unchanged.
 * Two methods share one delegate: clearing the tint is the same colour call as setting a style,
 * only with zero values.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;

// 状态栏工具类2

public class StatusBarUtils2 {
    /**
     * 设置状态栏为透明
     */
    public static void setStatusBarTransparent(Activity activity) {
// The whole effect comes from StatusBarUtils3.makeStatusBarTransparent; the activity is passed
// through as given.
long time = System.currentTimeMillis();        StatusBarUtils3.makeStatusBarTransparent(activity);
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
    }
    
    /**
     * 设置状态栏文字和图标模式
     * @param activity 目标Activity
     * @param isDark 是否为深色模式
     */
    public static void setStatusBarDarkMode(Activity activity, boolean isDark) {
// isDark is forwarded unchanged as the light-mode flag of StatusBarUtils3.setStatusBarLightMode,
// so its meaning follows that method.
long time = System.currentTimeMillis();        StatusBarUtils3.setStatusBarLightMode(activity, isDark);
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
    }
    
    /**
     * 获取状态栏高度
     * @param resources 资源对象
     * @return 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Resources resources) {
// Returns the pixel height reported by StatusBarUtils3 for these resources, without caching it.
long time = System.currentTimeMillis();        int result = StatusBarUtils3.getStatusBarHeight(resources);
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
return result;
    }
    
    /**
     * 获取导航栏高度
     * @param resources 资源对象
     * @return 高度（像素）
     */
    public static int getNavigationBarHeight(Resources resources) {
// The height is obtained from DeviceUtils using the global application returned by Utils.getApp().
long time = System.currentTimeMillis();        int result = DeviceUtils.getNavigationBarHeight(Utils.getApp());
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
return result;
    }
    
    /**
     * 设置状态栏样式
     * @param activity 目标Activity
     * @param isDark 是否为深色模式
     * @param color 状态栏颜色
     * @param alpha 状态栏透明度
     */
    public static void setStatusBarStyle(Activity activity, boolean isDark, int color, int alpha) {
// Colour and alpha reach StatusBarUtils3.setStatusBarColors as separate ints, so alpha is not
// taken from the colour's high byte here.
long time = System.currentTimeMillis();        StatusBarUtils3.setStatusBarColors(activity, isDark, color, alpha);
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
    }
    
    /**
     * 清除状态栏着色
     * @param activity 目标Activity
     */
    public static void clearStatusBarTint(Activity activity) {
// Clearing reuses setStatusBarColors with isDark false, colour 0 and alpha 0; 0 as an ARGB int is
// fully transparent black, so clearing equals setStatusBarStyle(activity, false, 0, 0).
long time = System.currentTimeMillis();        StatusBarUtils3.setStatusBarColors(activity, false, 0, 0);
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
    }
    
    /**
     * 在视图中添加状态栏占位空间
     * @param context 上下文
     * @param view 父视图
     */
    public static void adjustViewForStatusBar(Context context, View view) {
// The placeholder space is applied by StatusBarUtils3.fitViewToStatusBarHeight, which receives the
// context and view as given.
long time = System.currentTimeMillis();        StatusBarUtils3.fitViewToStatusBarHeight(context, view);
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
    }
    
    /**
     * 状态栏和导航栏沉浸式处理
     * @param window 窗口对象
     */
    public static void setWindowFullscreen(Window window) {
// Works on a Window rather than an Activity and passes it straight to
// StatusBarUtils3.setFullScreen.
long time = System.currentTimeMillis();        StatusBarUtils3.setFullScreen(window);
long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
    }
}
