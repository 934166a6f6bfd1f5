/*
 * Keeps one string setting in a Java properties file at a fixed storage path. The singleton loads
 * the file once when it is created, and getValue reads from that in-memory copy. saveValue only
 * runs when debug flags are on and a permission is granted. It makes sure the directory and file
 * exist, rewrites the key through writeProperty, and then replaces the singleton so the next
 * getInstance sees the file's new contents. Callers still holding an older instance keep seeing
 * the old value.
 */
package com.syvetor.business.net;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.StoragePaths;

/**
 * @description: 基于属性文件的配置存储器
 */
public class ConfigStore {
    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Properties properties;
    private static volatile ConfigStore instance;

    /**
     * A missing or unreadable file is swallowed, leaving an empty Properties, so getValue returns
     * "".
     */
    private ConfigStore() {
        properties = new Properties();
        try (FileInputStream in = new FileInputStream(StoragePaths.configFile)) {
            properties.load(in);
        } catch (Exception e) {
        }
    }

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null)
                    instance = new ConfigStore();
            }
        }
        return instance;
    }

    /**
     * Returns "" when the key is absent; properties is always set in the constructor, so the null
     * branch is only a guard.
     */
    public String getValue() {
        if (properties != null) {
            return properties.getProperty(keyName, "");
        }
        return "";
    }

    /**
     * Silently does nothing when DebugFlags is off or the permission is not granted; no error
     * reaches the caller.
     */
    public void saveValue(String value) {
        if (!DebugFlags.getEnabled())
            return;
        if (PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File destDir = new File(StoragePaths.appRootDir);
            if (!destDir.exists()) {
                destDir.mkdirs(); // 如果没有文件存储路径就新建文件存储路径
            }

            // The file must exist before writeProperty opens it for reading, or that read throws
            // FileNotFoundException, which is only logged, and nothing is saved.
            File configFile = new File(StoragePaths.configFile);
            if (!configFile.exists()) { // 如果configFile文件路径不存在，则新建configFile文件，否则使用现有的文件
                try {
                    configFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            saveProperty(keyName, value);
            // The new instance rereads the file, so getValue on a fresh getInstance() returns the
            // value just saved.
            instance = new ConfigStore();
        }
    }

    private static void saveProperty(String key, String value) {
        writeProperty(StoragePaths.configFile, key, value);
    }

    /**
     * 写入属性文件
     */
    public static void writeProperty(String path, String key, String value) {
        // Loads every existing pair first so that setting one key keeps the others; opening the
        // output stream truncates the file, so the load must come before it.
        Properties properties = new Properties();
        InputStream fis = null;
        OutputStream fos = null;
        try {
            fis = new FileInputStream(path);
            // 从输入流中读取属性列表（键和元素对）
            properties.load(fis);
            // 写入属性文件
            fos = new FileOutputStream(path);
            // 设置属性值
            properties.setProperty(key, value);
            // The header comment is built around the key; store writes it, a timestamp line and
            // every pair.
            properties.store(fos, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            // Read and write failures are logged, not rethrown, so callers cannot tell whether the
            // value was written.
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
