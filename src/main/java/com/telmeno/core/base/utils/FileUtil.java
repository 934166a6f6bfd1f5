/*
 * Appends text to a file, measures files and deletes them, reporting failure as false or 0 instead
 * of throwing.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 在文件末尾追加内容，目录不存在时先创建
     */
    public static boolean writeToFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        // If the parent can't be created, the write fails before the file is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Opened in append mode, so repeated calls add up. The writer uses the platform default
        // charset.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A file that is already absent counts as deleted.
        return !file.exists() || file.delete();
    }
}
