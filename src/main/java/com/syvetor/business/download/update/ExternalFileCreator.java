/*
 * Gives update APK and patch paths in a fixed folder under the cache directory, emptying that
 * folder first so it holds at most the file about to be downloaded.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.FileCreator;
import unnamed.UpdateInfo;

public class ExternalFileCreator extends FileCreator {
    private File getDownloadDir() {
        Context context = org.lzh.framework.updatepluginlib.util.a.a().c();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache is used then.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File getApkFile(UpdateInfo info) {
        File dir = getDownloadDir();
        // Deletes the whole folder with any earlier APK or patch, then mkdirs recreates it empty.
        FileUtils2.deleteRecursively(getDownloadDir().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getFileName());
    }

    @Override
    public File getPatchFile(UpdateInfo info) {
        File dir = getDownloadDir();
        FileUtils2.deleteRecursively(getDownloadDir().getAbsolutePath());
        dir.mkdirs();
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getFileName());
    }
}
