/*
 * Small file helpers: strip an extension, and make sure a directory exists.
 */
package com.telmeno.core.base.utils;

import java.io.File;

/**
 * 文件名与目录工具
 */
public class FileHelper {

    /**
     * 去掉文件名的扩展名；没有扩展名时原样返回
     */
    public static String processName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps names with only a leading dot whole: ".nomedia" stays ".nomedia", while
        // "a.tar.gz" becomes "a.tar".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * 目录不存在时创建
     */
    public static boolean prepareDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
