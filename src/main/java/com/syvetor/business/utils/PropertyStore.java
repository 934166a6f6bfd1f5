/*
 * Lazily created singleton that keeps string pairs in a java.util.Properties file at
 * StoragePaths.debugPropertiesFile. Every read and write is skipped unless DebugFlags.getEnabled()
 * is true and a permission checked through PermissionUtils is granted. When skipped, reads return
 * the caller's default. putProperty creates the root directory and file if they are missing, then
 * storeProperty loads the file, sets the key and rewrites the whole file.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.DebugFlags;
import unnamed.StoragePaths;

public class PropertyStore {
    /**
     * volatile is required for the double-checked locking below, so other threads never see a
     * partly constructed instance.
     */
    private static volatile PropertyStore instance = null;

    private PropertyStore() {
    }

    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    /**
     * Repeats the flag and permission checks, because it can be reached only after putProperty has
     * made sure the file exists.
     */
    private void storeProperty(String filePath, String key, String value) {
        if (!DebugFlags.getEnabled()) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        Properties props = new Properties();
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // The existing entries must be fully loaded before the output stream opens, because
            // opening a FileOutputStream truncates the file. Reversing the order would lose every
            // other key.
            fis = new FileInputStream(filePath);
            props.load(fis);
            fos = new FileOutputStream(filePath);
            props.setProperty(key, value);
            // store writes a header comment built around the key, followed by all entries,
            // replacing the file contents.
            props.store(fos, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the instance so that concurrent puts and gets do not interleave the
     * load–modify–rewrite sequence.
     */
    public synchronized void putProperty(String key, String value) {
        if (!DebugFlags.getEnabled()) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }

        File directory = new File(StoragePaths.appRootDir);
        if (!directory.exists()) {
            // mkdir creates only the last directory level and its result is ignored; if it fails,
            // the file creation below fails too.
            directory.mkdir();
        }

        File diskPath = new File(StoragePaths.debugPropertiesFile);
        if (!diskPath.exists()) {
            try {
                diskPath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        storeProperty(StoragePaths.debugPropertiesFile, key, value);
    }

    public synchronized String getProperty(String key, String defValue) {
        if (!DebugFlags.getEnabled()) {
            return defValue;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defValue;
        }
        Properties props = new Properties();
        try (FileInputStream fis = new FileInputStream(StoragePaths.debugPropertiesFile)) {
            props.load(fis);
            return props.getProperty(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }
}
