/*
 * Supplies download paths for update APKs and patches in a named folder under the app cache,
 * preferring external cache storage. Each file request also schedules a background pass that
 * deletes every other plain file in that folder, keeping only the one about to be written.
 */
package com.syvetor.business.download.update;

import java.io.File;

import unnamed.BackgroundExecutor;
import unnamed.FileCreator;
import unnamed.UpdateInfo;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;

public class CacheFileCreator extends FileCreator {
    private final String cacheFolder;

    public CacheFileCreator(String cacheFolder) {
        this.cacheFolder = cacheFolder;
    }

    public static File getCacheFile(String cacheFolder) {
        File dir = AppUtils2.getApplication().getExternalCacheDir();
        if (dir == null) {
            dir = AppUtils2.getApplication().getCacheDir();
        }
        // The decoded segment is appended to the cache path as a string, and cacheFolder is then
        // added as a child.
        dir = new File(dir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), cacheFolder);
        return dir;
    }

    public static String buildApkName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    public static String buildPatchName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    @Override
    public File getApkFile(UpdateInfo info) {
        // The same name goes to the cleanup and to the returned file, so the target survives the
        // cleanup.
        File dir = prepareDir(buildApkName(info.getFileName()));
        dir.mkdirs();
        return new File(dir, buildApkName(info.getFileName()));
    }

    @Override
    public File getPatchFile(UpdateInfo info) {
        File dir = prepareDir(buildPatchName(info.getFileName()));
        dir.mkdirs();
        return new File(dir, buildPatchName(info.getFileName()));
    }

    private File prepareDir(final String currentFileName) {
        final File dir = getCacheFile(cacheFolder);
        // Cleanup is asynchronous; this returns before any file is deleted.
        BackgroundExecutor.getInstance().execute(() -> deleteOldFiles(dir, currentFileName));
        return dir;
    }

    /**
     * Example: the folder holds files A and B and a subfolder S, and the current name is B; A is
     * deleted while B and S stay. A null listing (folder missing or unreadable) ends the pass.
     */
    private static void deleteOldFiles(File dir, String currentFileName) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                continue;
            }
            if (!file.getName().equals(currentFileName)) {
                file.delete();
            }
        }
    }
}
