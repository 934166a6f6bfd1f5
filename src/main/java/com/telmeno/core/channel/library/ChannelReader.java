/*
 * Opens the installed APK as a zip and returns its comment, trimmed, as the channel.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Reads the channel written into the installed apk (its zip comment); null when the apk carries none.
 */
public class ChannelReader {

    public static String readChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
