/*
 * Converts between density-independent pixels and physical pixels. It uses the system display
 * density, which is read once when the class loads.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {

    /**
     * Stays at 1.0 when no system Resources are available, so both conversions then only round
     * their input.
     */
    private static float density = 1.0f;

    static {
        Resources rs = Resources.getSystem();
        if (rs != null) {
            density = rs.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float dp) {
        long t = System.currentTimeMillis();
        // Adding 0.5 before the int cast rounds half up for non-negative values. For example, 10dp
        // at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        int ret = (int) (dp * density + 0.5f);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909186578L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public static int pxToDp(float px) {
        long t = System.currentTimeMillis();
        // Inverse of dpToPx with the same rounding. For example, 28px at density 2.75 gives 10.18
        // + 0.5, which truncates to 10.
        int ret = (int) ((px / density) + 0.5f);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909186578L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

}
