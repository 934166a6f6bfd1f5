/*
 * Builds the log file path once when the class loads, under an adcore folder at the external
 * storage root.
 */
package com.telmeno.core.base.common.constants;

import android.os.Environment;

import java.io.File;

/**
 * SDK 写文件的路径
 */
public final class PathConstants {
    public static final String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "adcore" + File.separator + "log.txt";
}
