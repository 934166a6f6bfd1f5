/*
 * Helpers that make an Activity's status bar transparent or tinted, switch its icons to the dark
 * style, report its height in pixels and size or flag views and windows around it. Colour setup
 * branches on API level: 23 and up takes the plain colour and dark icons, 21–22 takes a fallback
 * colour, and 19–20 uses a translucent flag plus a tint view. The height is resolved once through
 * up to three sources and kept in a shared static cache that every later caller reuses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import java.lang.reflect.Field;

public class StatusBarUtils3 {
    private static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 36;
    /**
     * Shared cache for the resolved height in pixels; zero or less means not resolved yet. It is
     * not synchronized and is never reset, so the first non-null Resources decides the value for
     * the whole process.
     */
    private static int cachedStatusBarHeight = 0;

    private static int getFallbackStatusBarHeight() {
        long now = System.currentTimeMillis();
        // Converts a fixed 36 dp to pixels for the current density, used when no real height can
        // be read.
        int height = DensityUtils.dpToPx(36.0f);
        long cost = System.currentTimeMillis() - now;
        if (cost > 1675909186579L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static void makeStatusBarTransparent(Activity activity) {
        long now = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // 1280 is LAYOUT_FULLSCREEN plus LAYOUT_STABLE, so content is laid out beneath
                    // the status bar.
                    window.getDecorView().setSystemUiVisibility(1280);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1675909186579L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarLightMode(Activity activity, boolean isDarkFront) {
        long now = System.currentTimeMillis();
        // A null activity is ignored here, unlike setStatusBarColors, which would throw on it.
        if (activity == null) {
            long cost = System.currentTimeMillis() - now;
            if (cost > 1675909186579L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // With dark icons requested, API 23+ gets a transparent bar, while older levels, which
        // cannot darken icons, get 0x33000000, a translucent black. Otherwise both colours are
        // fully transparent.
        setStatusBarColors(activity, isDarkFront, 0, isDarkFront ? 855638016 : 0);
        long cost2 = System.currentTimeMillis() - now;
        if (cost2 > 1675909186579L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources res) {
        long now = System.currentTimeMillis();
        // Null resources yield the density fallback without touching the cache.
        if (res == null) {
            int height = getFallbackStatusBarHeight();
            long cost = System.currentTimeMillis() - now;
            if (cost > 1675909186579L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        }
        if (cachedStatusBarHeight <= 0) {
            try {
                // Reads a resource id by reflection: a class named by a decoded string is
                // instantiated, one of its public fields is read, and its text is parsed as an
                // int. Any failure is printed and leaves the cache unset for the next source.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each source runs only if the ones before left the cache at zero or less. The fallback is
        // cached too, so failing lookups are not retried on later calls.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResources(res);
        }
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getFallbackStatusBarHeight();
        }
        int result = cachedStatusBarHeight;
        long cost2 = System.currentTimeMillis() - now;
        if (cost2 > 1675909186579L) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static int getStatusBarHeightFromResources(Resources res) {
        long now = System.currentTimeMillis();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when nothing matches; -1 then signals failure, which the
        // caller's <=0 check catches.
        int result = resourceId > 0 ? res.getDimensionPixelSize(resourceId) : -1;
        long cost = System.currentTimeMillis() - now;
        if (cost > 1675909186579L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getStatusBarHeightCompat(Resources res) {
        long now = System.currentTimeMillis();
        // Below API 19 this reports 0, matching the other methods, which only place content under
        // the status bar from 19 on.
        int result = Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(res) : 0;
        long cost = System.currentTimeMillis() - now;
        if (cost > 1675909186579L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setStatusBarColors(Activity activity, boolean isDarkFront, int statusColor, int compatColor) {
        long now = System.currentTimeMillis();
        // No null check: a null activity throws here.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces all system UI flags, so it must run before setLightStatusBarIcons adds
            // its flag; in the other order the dark-icon flag would be wiped.
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(statusColor);
                if (isDarkFront) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(compatColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Any failure while building or applying the tint helper is swallowed, leaving only
            // the translucent flag.
            try {
                SystemBarTintHelper tinter = new SystemBarTintHelper(activity);
                tinter.setStatusBarShown(true);
                tinter.setTintColor(compatColor);
            } catch (Exception e) {
            }
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1675909186579L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBarIcons(Activity activity) {
        long now = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving dark icons; ORing it keeps the flags
            // already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1675909186579L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void fitViewToStatusBarHeight(Context context, View view) {
        long now = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            // A view with no layout params yet is left unchanged, though the height is still
            // resolved and cached.
            if (params != null) {
                params.height = statusBarHeight;
                view.setLayoutParams(params);
            }
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1675909186579L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFullScreen(Window window) {
        long now = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            // 1024 is FLAG_FULLSCREEN, which hides the status bar on old releases; from API 19 the
            // bar stays visible but translucent over the content.
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1675909186579L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
