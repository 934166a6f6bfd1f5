package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 */
public class SystemBarTintHelper {
    private final SystemBarConfig config;
    private boolean statusBarShown;
    private boolean navBarShown;
    private boolean translucentStatus;
    private boolean translucentNavigation;
    private View statusBarView;
    private View navBarView;

    /**
     * Default background color of the tint views.
     */
    public static final int SCRIM_COLOR = 0x99000000;
    private static String romProperty;

    /**
     * Constructor.
     *
     * @param activity The host activity.
     */
    public SystemBarTintHelper(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                translucentStatus = a.getBoolean(0, false);
                translucentNavigation = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                translucentNavigation = true;
            }
        }
        config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
        if (!config.hasNavBar()) {
            translucentNavigation = false;
        }
        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (translucentNavigation) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * Show or hide the status bar tint view.
     *
     * @param visible True to show the tint view, False to hide it.
     */
    public void setStatusBarShown(boolean visible) {
        statusBarShown = visible;
        if (translucentStatus) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Show or hide the navigation bar tint view.
     *
     * @param visible True to show the tint view, False to hide it.
     */
    public void setNavBarShown(boolean visible) {
        navBarShown = visible;
        if (translucentNavigation) {
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tint the system bars with a specifically-provided color.
     *
     * @param color       Desired color for the system bars.
     */
    public void setTintColor(int color) {
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /**
     * Tint the system bars with a specifically-provided color resource.
     *
     * @param resId       Resource ID for the desired color for the system bars.
     */
    public void setTintResource(int resId) {
        setStatusBarResource(resId);
        setNavBarResource(resId);
    }

    /**
     * Tint the system bars with a specifically-provided Drawable.
     *
     * @param d           Drawable that should be used to fill the system bars.
     */
    public void setTintDrawable(Drawable d) {
        setStatusBarDrawable(d);
        setNavBarDrawable(d);
    }

    /**
     * Tint the system bars with a specifically-provided alpha value.
     *
     * @param alpha       Alpha to blend the system bars into the background at.
     */
    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    /**
     * Tint the status bar with a specifically-provided color.
     *
     * @param color       Desired color for the status bar.
     */
    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * Tint the status bar with a specifically-provided color resource.
     *
     * @param resId       Resource ID for the desired color for the status bar.
     */
    public void setStatusBarResource(int resId) {
        if (translucentStatus) {
            statusBarView.setBackgroundResource(resId);
        }
    }

    /**
     * Tint the status bar with a specifically-provided Drawable.
     *
     * @param d           Drawable that should be used to fill the status bar.
     */
    public void setStatusBarDrawable(Drawable d) {
        if (translucentStatus) {
            statusBarView.setBackgroundDrawable(d);
        }
    }

    /**
     * Tint the status bar with a specifically-provided alpha value.
     *
     * @param alpha       Alpha to blend the status bar into the background at.
     */
    public void setStatusBarAlpha(float alpha) {
        if (translucentStatus && android.os.Build.VERSION.SDK_INT >= 11) {
            statusBarView.setAlpha(alpha);
        }
    }

    /**
     * Tint the navigation bar with a specifically-provided color.
     *
     * @param color       Desired color for the navigation bar.
     */
    public void setNavBarColor(int color) {
        if (translucentNavigation) {
            navBarView.setBackgroundColor(color);
        }
    }

    /**
     * Tint the navigation bar with a specifically-provided color resource.
     *
     * @param resId       Resource ID for the desired color for the navigation bar.
     */
    public void setNavBarResource(int resId) {
        if (translucentNavigation) {
            navBarView.setBackgroundResource(resId);
        }
    }

    /**
     * Tint the navigation bar with a specifically-provided Drawable.
     *
     * @param d           Drawable that should be used to fill the navigation bar.
     */
    public void setNavBarDrawable(Drawable d) {
        if (translucentNavigation) {
            navBarView.setBackgroundDrawable(d);
        }
    }

    /**
     * Tint the navigation bar with a specifically-provided alpha value.
     *
     * @param alpha       Alpha to blend the navigation bar into the background at.
     */
    public void setNavBarAlpha(float alpha) {
        if (translucentNavigation && android.os.Build.VERSION.SDK_INT >= 11) {
            navBarView.setAlpha(alpha);
        }
    }

    /**
     * @return SystemBarConfig instance describing the current configuration.
     */
    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * @return boolean indicating if the status bar is set to be shown.
     * @see #setStatusBarShown(boolean)
     */
    public boolean isStatusBarShown() {
        return statusBarShown;
    }

    /**
     * @return boolean indicating if the nav bar is set to be shown.
     * @see #setNavBarShown(boolean)
     */
    public boolean isNavBarShown() {
        return navBarShown;
    }

    /**
     * Add a View above status bar to help tint it.
     */
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (translucentNavigation && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(SCRIM_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    /**
     * Add a View above nav bar to help tint it.
     */
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(SCRIM_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Class which describes system bar sizing and other characteristics for the current
     * device configuration.
     */
    public static class SystemBarConfig {

        private static final String statusBarRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightPortraitRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightLandscapeRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarWidthRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarVisibleRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final boolean portrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean hasNavBar;
        private final boolean statusTranslucent;
        private final boolean navTranslucent;

        private SystemBarConfig(Activity activity, boolean translucentStatusBar,
                                boolean traslucentNavBar) {
            Resources res = activity.getResources();
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = computeSmallestWidth(activity);
            statusBarHeight = getDimensionByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = getActionBarHeight((Context) activity);
            navBarHeight = getNavBarHeight(activity);
            navBarWidth = getNavBarWidth(activity);
            hasNavBar = (navBarHeight > 0);
            statusTranslucent = translucentStatusBar;
            navTranslucent = traslucentNavBar;
        }

        private int getActionBarHeight(Context context) {
            int result = 0;
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private int getNavBarHeight(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                if (hasNavigationBar(context)) {
                    String key;
                    if (portrait) {
                        key = navBarHeightPortraitRes;
                    } else {
                        key = navBarHeightLandscapeRes;
                    }
                    result = getDimensionByName(res, key);
                }
            }
            return result;
        }

        private int getNavBarWidth(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                if (hasNavigationBar(context)) {
                    result = getDimensionByName(res, navBarWidthRes);
                }
            }
            return result;
        }

        private boolean hasNavigationBar(Context context) {
            boolean hasNav = true;
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(navBarVisibleRes, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resourceId != 0) {
                boolean hasNavBar = res.getBoolean(resourceId);

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty)){
                    hasNav = false;
                } else if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romProperty)){
                    hasNav = hasNavBar;
                }
                return hasNav;
            } else {
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        private int getDimensionByName(Resources res, String key) {
            int result = 0;
            int resourceId = res.getIdentifier(key, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        private float computeSmallestWidth(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        /**
         * Should a navigation bar appear at the bottom of the screen in the current
         * device configuration? A navigation bar may appear on the right side of
         * the screen in certain configurations.
         *
         * @return True if navigation should appear at the bottom of the screen, False otherwise.
         */
        public boolean isTablet() {
            return smallestWidthDp >= 600 || portrait;
        }

        /**
         * Get the height of the system status bar.
         *
         * @return The height of the status bar (in pixels).
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Get the height of the action bar.
         *
         * @return The height of the action bar (in pixels).
         */
        public int getActionBarHeightValue() {
            return actionBarHeight;
        }

        /**
         * Does this device have a system navigation bar?
         *
         * @return True if this device uses soft key navigation, False otherwise.
         */
        public boolean hasNavBar() {
            return hasNavBar;
        }

        /**
         * Get the height of the system navigation bar.
         *
         * @return The height of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }

        /**
         * Get the width of the system navigation bar when it is placed vertically on the screen.
         *
         * @return The width of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * Get the layout inset for any system UI that appears at the top of the screen.
         *
         * @param withActionBar True to include the height of the action bar, False otherwise.
         * @return The layout inset (in pixels).
         */
        public int getTopInset(boolean withActionBar) {
            return (statusTranslucent ? statusBarHeight : 0) + (withActionBar ? actionBarHeight : 0);
        }

        /**
         * Get the layout inset for any system UI that appears at the bottom of the screen.
         *
         * @return The layout inset (in pixels).
         */
        public int getBottomInset() {
            return (navTranslucent && isTablet() ? navBarHeight : 0);
        }

        /**
         * Get the layout inset for any system UI that appears at the right of the screen.
         *
         * @return The layout inset (in pixels).
         */
        public int getRightInset() {
            return (navTranslucent && !isTablet() ? navBarWidth : 0);
        }
    }

    static {
        if (android.os.Build.VERSION.SDK_INT >= 19){
            try {
                Class<?> classType = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method methodGet = classType.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.class);
                methodGet.setAccessible(true);
                romProperty = (String)methodGet.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }catch (Throwable e){
                romProperty = null;
            }
        }
    }
}
