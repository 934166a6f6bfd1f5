/*
 * Number parsing, formatting and rounding helpers. formatFileSize steps a byte count down by 1024
 * per unit and rounds half-up with BigDecimal. The three format methods pass the value to
 * String.format with patterns from StringDecoder.decode.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Accepts only characters for which Character.isDigit is true, so signs and decimal points
        // give false; an empty string has no characters to reject and gives true.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
    /**
     * 按1024逐级换算大小，保留point位小数并加上单位
     * @param size
     * @return
     */
    public static String formatFileSize(double size, int point) {
        // Values below 1024 are returned unrounded through double concatenation, so 512 becomes
        // "512.0" followed by the decoded unit.
        double kb = size / 1024;
        if (kb < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double M = kb / 1024;
        if (M < 1) {
            // Double.toString gives the shortest decimal form before rounding, so 1536 bytes with
            // point 2 gives kb 1.5 and the text "1.50" followed by the unit.
            BigDecimal b   =   new BigDecimal(Double.toString(kb));
            String f1   =   b.setScale(point,   BigDecimal.ROUND_HALF_UP).toPlainString();
            return f1+StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double G = M / 1024;
        if (G < 1) {
            BigDecimal b   =   new BigDecimal(Double.toString(M));
            String f1   =   b.setScale(point,   BigDecimal.ROUND_HALF_UP).toPlainString();
            return f1 + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double T = G / 1024;
        if (T < 1) {
            BigDecimal b   =   new BigDecimal(Double.toString(G));
            String f1   =   b.setScale(point,   BigDecimal.ROUND_HALF_UP).toPlainString();
            return f1 + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Values of 1024 units or more at the top step are not divided further and stay in this
        // last unit.
        BigDecimal b   =   new BigDecimal(T);
        String f1   =   b.setScale(point,   BigDecimal.ROUND_HALF_UP).toPlainString();
        return f1 + StringDecoder.decode(new byte[]{}, new byte[]{}) ;
    }


    /**
     * The array must be non-empty, because array[0] is read before the loop starts.
     */
    public static int maxOf(int[] array) {
        int max = array[0];
        for (int num : array) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    /**
     * 数字格式化
     *
     * @param number double
     * @return String
     */
    public static String formatNumber(double number) {
        // The pattern comes from StringDecoder.decode; formatAmount and formatRate have the same
        // form with their own patterns.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }


    /**
     * 数字格式化
     *
     * @param number double
     * @return String
     */
    public static String formatAmount(double number) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    /**
     * 数字格式化
     *
     * @param number double
     * @return String
     */
    public static String formatRate(double number) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }


    /**
     * 保留一位小数，四舍五入
     *
     * @param number double
     * @return double 例：2.4
     */
    public static double roundToOneDecimal(double number) {
        // Rounds half-up to one decimal place, so 2.36 gives 2.4 and 2.44 gives 2.4.
        BigDecimal b   =   new BigDecimal(number);
        return b.setScale(1,   BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
