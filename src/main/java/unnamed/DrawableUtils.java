/*
 * Builds a GradientDrawable with the same radius on all four corners, drawn either as a filled
 * shape or as a transparent outline in the given color.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {
    /**
     * For example (8, red, true, 3) gives a red fill with stroke width 0, so pStrokeWeight is
     * ignored. With pIsSolid false the fill is 0 (transparent) and a 3-pixel red border is drawn
     * instead.
     */
    public static GradientDrawable createRoundRectDrawable(int pRoundRadius, int pCorlor, boolean pIsSolid, int pStrokeWeight) {
        long mObfStart = System.currentTimeMillis();
        float roundRadius = pRoundRadius;
        // 圆角的半径，依次为左上角的xy半径，右上角的xy半径，右下角的xy半径，左下角的xy半径。
        float[] roundArray = new float[]{roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius};
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadii(roundArray);
        // 内部填充颜色,0为透明色，不填充
        gd.setColor(pIsSolid ? pCorlor : 0);
        // 边框
        gd.setStroke(pIsSolid ? 0 : pStrokeWeight, pCorlor);
        long mObfEnd = System.currentTimeMillis();
        if (mObfEnd - mObfStart > 1675909186513L) {
            System.out.println((mObfEnd - mObfStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return gd;
    }
}
