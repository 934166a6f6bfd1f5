/*
 * Returns the text between a start marker and an end marker, with both markers decoded at each
 * call. It first tries the first end marker, then the last one, and otherwise returns all text
 * after the start.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractUtils {

    /**
     * Text begins 6 characters after the start marker's index; with startTag 2 and endTag 20 the
     * result is substring(8, 20). Returns null when the start marker is absent.
     */
    public static String extractBetween(String str) {
        int startTag = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startTag != -1) {
            int endTag = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endTag != -1) {
                if ((startTag + 6) < endTag) {
                    return str.substring(startTag + 6, endTag);
                } else {
                    // Reached when the first end marker lies at or before startTag + 6, so the
                    // last occurrence is tried instead.
                    endTag = str.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (endTag != -1) {
                        if ((startTag + 6) < endTag) {
                            return str.substring(startTag + 6, endTag);
                        }
                    }
                }

            }
            // Used when no end marker gives a non-empty span; throws if the string is shorter than
            // startTag + 6.
            return str.substring(startTag + 6);
        }
        return null;
    }

}
