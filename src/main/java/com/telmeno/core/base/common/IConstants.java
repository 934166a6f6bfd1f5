/*
 * Constants for download locations, computed once when the interface is first loaded.
 */
package com.telmeno.core.base.common;

import android.os.Environment;

import java.io.File;

/** Where the SDK keeps its downloads. */
public interface IConstants {

    interface Directories {
        /** the public directory the system download manager saves into */
        String DOWNLOAD = Environment.DIRECTORY_DOWNLOADS;
    }

    interface FilePath {
        /** the folder the app's own downloads (apks) are saved in */
        String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator
                + Directories.DOWNLOAD;
    }
}
