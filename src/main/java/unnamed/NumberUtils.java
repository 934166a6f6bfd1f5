/*
 * Static, stateless helpers for checking digit strings, scaling byte counts into larger units,
 * finding an array maximum, formatting money values with decoded patterns and rounding to one
 * decimal place. Each method times its body and prints the elapsed milliseconds with a decoded
 * suffix only when that exceeds a fixed threshold.
 */
package unnamed;

import java.math.BigDecimal;

import com.syvetor.vipgift.StringDecoder;

/**
 * 数字工具类
 */
public class NumberUtils {

    /**
     * 判断字符串是否是全是数字
     */
    public static boolean isAllDigits(String str) {
        long startTs = System.currentTimeMillis();
        // Null is rejected, but an empty string returns true because the loop below never runs.
        if (str == null) {
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186067L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit accepts any Unicode decimal digit, not only 0 to 9, so full-width
            // digits also pass.
            if (!Character.isDigit(str.charAt(i))) {
                long costTs = System.currentTimeMillis() - startTs;
                if (costTs > 1675909186067L) {
                    System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186067L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * 文件大小处理
     */
    public static String formatSize(double fileSize, int precision) {
        long startTs = System.currentTimeMillis();
        // Each step divides by 1024, and the first unit whose value is below 1 picks the output;
        // 1536 bytes gives kb = 1.5, and with precision 2 the result is "1.50" plus the decoded
        // suffix.
        double kb = fileSize / 1024;
        if (kb < 1) {
            // Below 1024 bytes the raw double is concatenated without rounding, so 512 prints as
            // "512.0" and precision is ignored.
            String r = fileSize + StringDecoder.decode(new byte[]{}, new byte[]{});
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186067L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        double m = kb / 1024;
        if (m < 1) {
            // Going through Double.toString rounds the shortest decimal form of kb, so 1.005
            // rounds half-up to 1.01 rather than working from the binary value slightly below
            // 1.005.
            String result = new BigDecimal(Double.toString(kb))
                    .setScale(precision, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186067L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double g = m / 1024;
        if (g < 1) {
            String result = new BigDecimal(Double.toString(m))
                    .setScale(precision, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186067L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The last tier is never divided further, so every size from 1024 to the fourth power of
        // bytes upward is shown in this unit, however large.
        double t = g / 1024;
        if (t < 1) {
            String result = new BigDecimal(Double.toString(g))
                    .setScale(precision, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186067L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Unlike the smaller tiers, the exact binary value of t is rounded here, so halfway cases
        // can round differently from the string-based path above.
        String result = new BigDecimal(t)
                .setScale(precision, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186067L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * int 数组中找出最大数
     */
    public static int maxOf(int[] array) {
        long startTs = System.currentTimeMillis();
        // The first element seeds the maximum, so an empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException; {3, -1, 7}
        // yields 7.
        int maxValue = array[0];
        for (int num : array) {
            if (num > maxValue) {
                maxValue = num;
            }
        }
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186067L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxValue;
    }

    /**
     * 将数字格式化成字符串
     */
    public static String formatMoney(double moneyToChange) {
        long startTs = System.currentTimeMillis();
        // String.format applies the decoded pattern with the default locale, so marks such as the
        // decimal separator can vary by device.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), moneyToChange);
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186067L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 将数字格式化成字符串
     */
    public static String formatMoneyText(double moneyToChange) {
        long startTs = System.currentTimeMillis();
        // Same approach as formatMoney but with its own decoded pattern; the three formatters
        // differ only in that pattern.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), moneyToChange);
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186067L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 将数字格式化成字符串
     */
    public static String formatMoneyLabel(double moneyToChange) {
        long startTs = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), moneyToChange);
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186067L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 格式化，保留原数据的一位小数
     */
    public static double roundToOneDecimal(double moneyToChange) {
        long startTs = System.currentTimeMillis();
        // new BigDecimal(double) keeps the exact binary value before rounding: 2.25 is exact and
        // becomes 2.3, while 0.15 is stored slightly below 0.15 and becomes 0.1.
        double result = new BigDecimal(moneyToChange).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186067L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
