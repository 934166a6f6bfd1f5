/*
 * Formats text for Android TextView widgets and builds styled or formatted display strings.
 * setWrappedText cleans the input with cleanText, measures characters with the view's own Paint,
 * and inserts newlines so no line is wider than the available width; when no width is given, it
 * measures the view first. The other static methods wrap text in size, color or strikethrough
 * spans, or turn numbers into strings through formatDouble and decoded format patterns. The class
 * keeps no state.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class TextViewUtils {

    /**
     * Passing 0 makes the three-argument overload measure the view to find the width.
     */
    public static void setWrappedText(TextView tv, String str) {
        setWrappedText(tv, str, 0);
    }

    public static void setWrappedText(TextView tv, String str, int widths) {
        // Only the wrapped path uses the cleaned text; both fallback paths below show the raw str.
        String format = cleanText(str);
        Paint paint = tv.getPaint();

        int captureWidth = 0;
        // captureWidth is 0, so this branch runs only when the caller passes 0; makeMeasureSpec(0,
        // 0) has UNSPECIFIED mode, so the view reports its natural single-line width for str.
        if (widths == captureWidth) {
            tv.setText(str);
            int previewSpec = View.MeasureSpec.makeMeasureSpec(captureWidth, captureWidth);
            tv.measure(previewSpec, previewSpec);
            // This is the content width, for example 300 measured minus 16 left and 16 right
            // padding gives 268.
            widths = (tv.getMeasuredWidth() - tv.getPaddingLeft()) - tv.getPaddingRight();
        }
        float maxWidth = (float) widths;
        // A zero or negative width, such as padding wider than the measured view, skips wrapping
        // and shows the text as is.
        if (((int) maxWidth) <= 0) {
            tv.setText(str);
            return;
        }
        float width = 0.0f;
        StringBuilder contentBuilder = new StringBuilder();
        // Carriage returns are removed before splitting, so CRLF input splits like LF input; split
        // drops trailing empty strings, and each source line gets its own newline at the end of
        // the loop.
        for (String lineStr : format.replaceAll("\r", "").split("\n")) {
            if (paint.measureText(lineStr) <= maxWidth) {
                contentBuilder.append(lineStr);
            } else {
                int i = captureWidth;
                while (i != lineStr.length()) {
                    char ch = lineStr.charAt(i);
                    float measureText = width + paint.measureText(String.valueOf(ch));
                    // The width == 0 test always accepts the first character of a line, even if it
                    // alone is wider than maxWidth, so the loop cannot spin forever; e.g. maxWidth
                    // 100, width 90 and a 15-wide char gives 105, so a newline is added and the
                    // same char is retried at width 0.
                    if (measureText <= maxWidth || width == 0.0f) {
                        contentBuilder.append(ch);
                        width = measureText;
                    } else {
                        // line is full: break and retry the same character on the next line
                        contentBuilder.append("\n");
                        width = 0.0f;
                        i--;
                    }
                    i++;
                }
            }
            // Resetting width makes every source line start measuring from zero.
            contentBuilder.append("\n");
            width = 0.0f;
        }
        // Drops the newline added after the last line unless the cleaned text itself ended with
        // one; empty input splits to one empty line, so "\n" becomes "".
        if (!format.endsWith("\n")) {
            contentBuilder.deleteCharAt(contentBuilder.length() - 1);
        }
        tv.setText(contentBuilder.toString());
    }

    /**
     * Applies four regex replaceAll passes with decoded pattern and replacement pairs, then
     * deletes every match of one more decoded pattern and trims the result; a null str throws.
     */
    public static String cleanText(String str) {
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).replaceAll("").trim();
    }

    public static boolean matchesFormat(String str) {
        // matches() needs the whole string to fit the decoded pattern, not just a substring.
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(str).matches();
    }

    public static String formatDouble(double d) {
        String valueOf = String.valueOf(d);
        // When the text form ends with the decoded suffix, the int cast is returned instead; the
        // cast truncates toward zero and clamps to the int range.
        if (valueOf.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) d);
        }
        return valueOf;
    }

    public static SpannableStringBuilder createSizedText(CharSequence charSequence, int style) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableString.valueOf(charSequence));
        // Text of one character or less comes back with no span; flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge later is not resized, and the
        // AbsoluteSizeSpan size is in pixels.
        if (spannableStringBuilder.length() > 1) {
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(style), 0, charSequence.length(), 33);
        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createDualSizedText(CharSequence firstPart, int firstStyle, CharSequence secondPart, int secondStyle) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableString.valueOf(firstPart)).append(SpannableString.valueOf(secondPart));
        if (spannableStringBuilder.length() > 1) {
            // The split falls at firstPart's length; for "99" and ".50" the first size covers 0 to
            // 2 and the second covers 2 to 5.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(firstStyle), 0, firstPart.length(), 33);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(secondStyle), firstPart.length(), spannableStringBuilder.length(), 33);
        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder createDualColorText(CharSequence charSequence, int splitIndex, int startColor, int endColor) {
        SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(charSequence);
        if (charSequence.length() > 1) {
            // splitIndex must lie between 0 and the text length, or setSpan throws
            // IndexOutOfBoundsException.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(startColor), 0, splitIndex, 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(endColor), splitIndex, charSequence.length(), 33);
        }
        return spannableStringBuilder;
    }

    public static CharSequence createStrikethroughText(CharSequence firstCs, CharSequence secondCs) {
        String sb2;
        // Concatenating with "" turns a null part into "null" instead of throwing.
        sb2 = "" + firstCs + secondCs;
        if (sb2.length() <= 1) {
            return sb2;
        }
        SpannableString mergedText = new SpannableString(sb2);
        // Only the second part is struck through; a merged result of one character or less is
        // returned above as a plain String.
        mergedText.setSpan(new StrikethroughSpan(), firstCs.length(), mergedText.length(), 33);
        return mergedText;
    }

    public static CharSequence formatPriceClamped(double price) {
        // Written as !(price > 0) so that negatives and NaN both become 0.
        if (!(price > 0.0d)) {
            price = 0.0d;
        }
        // Rounding mode 4 is ROUND_HALF_UP at two decimals, so 3.14159 becomes 3.14 before
        // formatDouble.
        return formatDouble(new BigDecimal(price).setScale(2, 4).doubleValue());
    }

    public static CharSequence formatPrice(double price) {
        return formatDouble(new BigDecimal(price).setScale(2, 4).doubleValue());
    }

    public static String formatCompactCount(String countStr) {
        try {
            int count = Integer.parseInt(countStr);
            // From 1,000,000 up the count is divided by a million (2,500,000 gives 2.5), from
            // 10,000 to 999,999 by ten thousand, and below 10,000 (negatives included) the
            // original string is returned; null or non-numeric input fails parseInt and yields "".
            return count >= 1000000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(((double) count) / 1000000.0d)) : (count < 10000 || count >= 1000000) ? countStr : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(((double) count) / 10000.0d));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatWanCount(String countStr) {
        try {
            int count = Integer.parseInt(countStr);
            // Only counts of 10,000 or more are divided, so 25,000 passes 2.5 to the decoded
            // pattern; other values return the input, and parse failures return "".
            return count >= 10000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Double.valueOf(((double) count) / 10000.0d)) : countStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
