/*
 * Converts between density-independent pixels and pixels by handing each value to DensityUtils and
 * returning its int result unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 屏幕尺寸转换工具类：dip与pixel相互转换
 */
public class PixelUtils {

    /**
     * dip转pixel（px）
     * @param dpValue 密度像素值
     * @return 像素值（整数）
     */
    public static int toRoundedPixels(float dpValue) {
        // Any rounding of the float input is done inside DensityUtils.dpToPx; this method adds
        // none.
        long time = System.currentTimeMillis();        int result = DensityUtils.dpToPx(dpValue);
        long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
return result;
    }

    /**
     * pixel转dip（dp）
     */
    public static int toRoundedDip(float pxValue) {
        // Same delegation in reverse through DensityUtils.pxToDp, so a pixel value maps back to an
        // int dp.
        long time = System.currentTimeMillis();        int result = DensityUtils.pxToDp(pxValue);
        long endTime = System.currentTimeMillis();     if (endTime - time > 1675909186071L) {         System.out.println(endTime - time + StringDecoder.decode(new byte[]{}, new byte[]{}));     }
return result;
    }
}
