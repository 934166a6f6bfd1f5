/*
 * Substitutes placeholders in UI text with a channel code or the app's label, maps numeric codes
 * to replacement strings by range, and tells whether the ad channel falls in the member range. The
 * channel and the app label are resolved once and kept in static fields shared by all callers. An
 * empty cached value counts as not yet resolved, so resolution repeats until it yields a non-empty
 * value. Replacements go through String.replaceAll, so the placeholders are regular expressions
 * and any $ or \ in a substituted value follows regex replacement syntax. Each method prints its
 * elapsed time only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

/**
 * 文字替换工具类
 */
public class TextReplaceUtils {

    /**
     * Both patterns are regular expressions handed to replaceAll, not literal text.
     */
    public static final String placeholderRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String packageNameRegex = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Public and mutable, so code elsewhere can set or reset the channel that getChannel returns.
     */
    public static String cachedChannel;
    private static String cachedPackageName;

    /**
     * These are the texts that mapCodeToReplacement picks for each code range; they are public and
     * non-final, so they can be reassigned at runtime.
     */
    public static String replacement15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacement14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacement15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacementDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String replacement17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 将文本中的标志符号替换成渠道代码
     */
    public static void replaceInView(TextView textView) {
        long startTs = System.currentTimeMillis();
        if (textView == null) {
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186068L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        CharSequence currText = textView.getText();
        // Only a plain String is rewritten; any other CharSequence, such as styled Spanned text,
        // is left unchanged.
        if (currText instanceof String) {
            String replaceText = ((String) currText).replaceAll(placeholderRegex, getChannel());
            textView.setText(replaceText);
        }
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186068L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将文本中的标志符号替换成渠道代码
     */
    public static String replaceInString(String promoText) {
        long startTs = System.currentTimeMillis();
        // Null and empty text come back as they are, without calling getChannel.
        if (TextUtils.isEmpty(promoText)) {
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186068L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return promoText;
        }

        String replaceText = promoText.replaceAll(placeholderRegex, getChannel());
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186068L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceText;
    }

    /**
     * 获取渠道
     */
    public static String getChannel() {
        long startTs = System.currentTimeMillis();
        // A non-empty cache short-circuits all lookups; an empty result from an earlier call is
        // not reused.
        if (!TextUtils.isEmpty(cachedChannel)) {
            String result = cachedChannel;
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186068L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The raw channel is only compared against a decoded constant below and is never returned
        // itself.
        String channel = AdConfigManager.getChannel();

        //尝试获取广告配置中的值
        String adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        // getConfig is called twice, and a null config yields an empty string, so the custom
        // channel is simply skipped.
        String channelFromConfig = AdConfigManager.getConfig() != null
                ? AdConfigManager.getConfig().getCustomChannel() : "";
        if (!TextUtils.isEmpty(channelFromConfig)) {
            adId = channelFromConfig;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            adId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        cachedChannel = adId;
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186068L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    /**
     * 将文本中的占位符替换成应用名称
     */
    public static String replacePackageName(Context context, String text) {
        long startTs = System.currentTimeMillis();
        if (context == null || TextUtils.isEmpty(text)) {
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186068L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }

        // The app label is looked up once and then reused for every later call, whatever context
        // is passed.
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = PackageUtils.getAppLabel(context, context.getPackageName());
        }

        String replaceText = text.replaceAll(packageNameRegex, cachedPackageName);
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186068L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceText;
    }

    /**
     * 将数字码按区间映射成对应的文案，不在区间内则原样返回
     */
    public static String mapCodeToReplacement(String errorCode) {
        long startTs = System.currentTimeMillis();
        // Blank input, including whitespace only, is returned unchanged without parsing.
        if (StringUtils.isTrimEmpty(errorCode)) {
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186068L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorCode;
        }

        try {
            String result;
            // parseInt does not trim, so " 14000" or "14000 " throws and the original string is
            // returned.
            int code = Integer.parseInt(errorCode);
            // The ranges don't overlap, so their order does not change the result; "14250" maps to
            // replacement14000, "-1" and "0" map to replacementDefault, while "1500" and "-2" fall
            // outside every range and come back unchanged.
            if (14000 <= code && code <= 14499) {
                result = replacement14000;
            } else if (15100 <= code && code <= 15999) {
                result = replacement15100;
            } else if (-1 <= code && code <= 1499) {
                result = replacementDefault;
            } else if (15000 <= code && code <= 15099) {
                result = replacement15000;
            } else if (17400 <= code && code <= 17499) {
                result = replacement17400;
            } else {
                result = errorCode;
            }
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186068L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception e) {
            // Non-numeric or overflowing input only prints a stack trace and is then returned as
            // it is below.
            e.printStackTrace();
        }

        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186068L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorCode;
    }

    /**
     * 是否是会员渠道
     */
    public static boolean isVipChannel() {
        long startTs = System.currentTimeMillis();
        int channelCode;
        try {
            // Reads the channel from AdConfigManager directly, not the cached getChannel result; a
            // null or non-numeric channel throws NumberFormatException and yields false.
            channelCode = Integer.valueOf(AdConfigManager.getChannel());
        }catch (NumberFormatException e) {
            long costTs = System.currentTimeMillis() - startTs;
            if (costTs > 1675909186068L) {
                System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Same 14000 to 14499 range that mapCodeToReplacement maps to replacement14000; channel
        // "14001" gives true and "15000" false.
        boolean result = 14000 <= channelCode && channelCode <= 14499;
        long costTs = System.currentTimeMillis() - startTs;
        if (costTs > 1675909186068L) {
            System.out.println(costTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
