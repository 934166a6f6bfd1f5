/*
 * Sets up status bar appearance for an activity and fits views around the bar. The bar height is
 * measured once and cached in a static field shared by all activities; each layout helper reads it
 * through getStatusBarHeight, which measures on first use. The color helpers branch on API level:
 * 21 and up set the window's status bar color directly, 19–20 go through SystemBarTintHelper, and
 * below 19 they do nothing. The light-icon helpers act only on API 23 and up.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

/**
 * 用于透明状态栏
 */
public class StatusBarUtils {


    /**
     * Height in pixels; 0 or less means not yet measured. Once positive it is never refreshed, not
     * after rotation nor for a different activity.
     */
    private static int statusBarHeight = 0;

    public static void initStatusBarHeight(Activity activity) {
        if(statusBarHeight<=0) {
            // 方案一：获取状态栏高度
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The visible frame's top matches the bar height only after the window is laid out;
            // before that it is usually 0, which sends control to the resource fallback below.
            statusBarHeight = frame.top; //状态栏高度

            if (statusBarHeight<=0) {
                Resources resources = activity.getResources();
                int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{ },new byte[]{ }),
                        StringDecoder.decode(new byte[]{ },new byte[]{ }),
                        StringDecoder.decode(new byte[]{ },new byte[]{ }));
                // If the lookup finds nothing, getIdentifier returns 0 and getDimensionPixelSize
                // throws Resources.NotFoundException.
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        if(statusBarHeight<=0){
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }


    /**
     * On 23 and up bgColor is used and lightStatusBar is honored; on 21–22 colorPrimaryDark is
     * used and lightStatusBar is ignored; on 19–20 the tint helper gets colorPrimaryDark and any
     * exception is dropped.
     */
    public static void setTranslucentStatusBar(Activity activity, boolean lightStatusBar, int bgColor, int colorPrimaryDark) {
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 清除透明标识
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // setSystemUiVisibility replaces every flag, so a light status bar flag set earlier is
            // cleared here and added back below only when lightStatusBar is true.
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 状态栏颜色自定义
            if (Build.VERSION.SDK_INT >= 23) {  //6.0
                window.setStatusBarColor(bgColor);
                if (lightStatusBar) {
                    setLightStatusBar(activity);
                }
            }
            else{
                window.setStatusBarColor(colorPrimaryDark);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try
            {
                SystemBarTintHelper sysBar = new SystemBarTintHelper(activity);
                sysBar.setStatusBarShown(true);
                sysBar.setTintColor(colorPrimaryDark);
            } catch (Exception e) {
            }
        }

    }


    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the flag into the current value so the other visibility flags survive.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // Clears only the light status bar bit; for example flags 0x2500 become 0x0500.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            int vis = activity.getWindow().getDecorView().getSystemUiVisibility();
            return (vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            return false;
        }
    }





    /**
     * On 21 and up, content is drawn under a fully transparent bar (color 0); on 19–20 the tint
     * view is hidden instead.
     */
    public static void setFullscreenStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 清除透明标识
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 状态栏颜色自定义
                window.setStatusBarColor(0);

            } else {
                try {
                    SystemBarTintHelper sysBar = new SystemBarTintHelper(activity);
                    sysBar.setStatusBarShown(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 防止被 状态栏遮挡
     */
    public static void applyTopMarginToContent(Activity activity){
        // Sets rather than adds the margin, so repeated calls keep it at one bar height;
        // removeTopMargin subtracts it again.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);

        View contentViewGroup = activity.findViewById(android.R.id.content);
        if (contentViewGroup instanceof ViewGroup) {
            View childView = ((ViewGroup) contentViewGroup).getChildAt(0);
            if (null != childView) {
                // Assumes the content frame's first child has FrameLayout params; any other params
                // type throws ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
                layoutParams.topMargin = statusBarHeight;
                childView.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * 将状态栏高度设为 topView 的上外边距
     * <p>
     *
     * @param topView 第一个view
     *                </p>
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setTopMargin(Activity activity, View topView) {
        try {

            int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
            // A params object that is not MarginLayoutParams fails here with ClassCastException,
            // is caught below, and leaves the margin unchanged.
            T layoutParams = (T) topView.getLayoutParams();
            // Only the params object is changed; the margin shows up at the view's next layout
            // pass.
            layoutParams.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void setPaddingTop(Activity activity,View topView)
    {
        try
        {
            int statusBarHeight =StatusBarUtils.getStatusBarHeight(activity);

            // Replaces the top padding and keeps the other three sides; any existing top padding
            // is lost, not added to.
            topView.setPadding(topView.getPaddingLeft(), statusBarHeight, topView.getPaddingRight(), topView.getPaddingBottom());
            topView.requestLayout();

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void setHeightAsStatusBar(Activity activity,View topView)
    {
        // A base height of 0 makes the view exactly as tall as the status bar.
        setHeightWithStatusBar( activity, topView,  0) ;
    }

    public static void setHeightWithStatusBar(Activity activity,View topView,int height){
        try
        {
            int statusBarHeight =StatusBarUtils.getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            // The height is added as raw pixels; for example 48 with a 63 px bar gives 111, and a
            // negative constant such as MATCH_PARENT (-1) would just subtract 1.
            layoutParams.height = height + statusBarHeight;
            topView.setLayoutParams(layoutParams);
            topView.requestLayout();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public static void removeTopMargin(Activity activity) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);

        View contentViewGroup = activity.findViewById(android.R.id.content);
        if (contentViewGroup instanceof ViewGroup) {
            View childView = ((ViewGroup) contentViewGroup).getChildAt(0);
            if (null != childView) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
                // Subtracts only when the margin is at least the bar height, so it never goes
                // negative; with a 63 px bar, 100 becomes 37 while 40 is left as is.
                if(null!=layoutParams && layoutParams.topMargin>=statusBarHeight) {
                    layoutParams.topMargin -= statusBarHeight;
                    childView.setLayoutParams(layoutParams);
                }
            }
        }
    }


    /**
     * On 19–20 color goes to setTintResource and is read as a resource id; on 21 and up the same
     * int is used directly as a color value.
     */
    public static void setStatusBarColor2(Activity activity, int color)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();

                // Sets only the color: layout flags and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are left
                // as they are.
                window.setStatusBarColor(color);
            }
            else
            {   try
                {
                    SystemBarTintHelper tintHelper = new SystemBarTintHelper(activity);
                    tintHelper.setStatusBarShown(true);
                    tintHelper.setTintResource(color);

                }
                catch (Exception e)
                {   e.printStackTrace();}
            }
        }
    }


}
