/*
 * Reads text from files, assets and byte arrays (unpacking GZIP when the first two bytes match),
 * writes strings, bytes and bitmaps to files, and deletes directory trees. Each writer first calls
 * prepareFile to create missing parent directories and the target file, then opens its own stream
 * and closes it through closeQuietly in a finally block. Readers join lines without their line
 * breaks and, on a read error inside the try, return whatever text was gathered so far. Errors
 * caught in the try blocks are printed and turned into null, false or partial text instead of
 * being thrown.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

/**
 * 文件管理相关的工具类
 */
public class FileUtils2 {
    /**
     * 根据文件路径名读取文件内容
     *
     * @param filepath 文件地址
     * @return null，路径为空或文件不存在
     */
    public static String readFile(String filepath) {
        // A null or empty path and a missing file both give null, while a read failure after this
        // point gives the text gathered so far, possibly empty, instead.
        if (TextUtils.isEmpty(filepath)) {
            return null;
        }
        File fpath = new File(filepath);
        if (!fpath.exists()) {
            return null;
        }
        StringBuilder sbmesgs = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader buffIR = null;
        try {
            // An InputStreamReader built without a charset decodes with the platform default.
            isr = new InputStreamReader(new FileInputStream(fpath));
            /* 缓冲区读取文件数据 */
            buffIR = new BufferedReader(isr);
            String str = "";
            // readLine strips line terminators, so lines "a" and "b" come back as "ab".
            while ((str = buffIR.readLine()) != null) {
                sbmesgs.append(str);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Both reader objects are passed because closeQuietly skips null and swallows close
            // errors, so either may be unset when an exception hits.
            closeQuietly(isr);
            closeQuietly(buffIR);
        }
        String str = sbmesgs.toString();
        return str;
    }

    /**
     * 从应用资源包的assets目录中读取文件内容
     *
     * @param context 上下文Context
     * @param filepath 文件路径
     * @return null，context为空或路径为空
     */
    public static String readAsset(Context context, String filepath) {
        if (context == null || TextUtils.isEmpty(filepath)) {
            return null;
        }
        StringBuilder sbmesgs = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader buffIR = null;
        // Asset open failures, such as a missing asset, land in the catch and give an empty string
        // rather than null.
        try {
            isr = new InputStreamReader(
                    context.getResources().getAssets().open(filepath));
            buffIR = new BufferedReader(isr);// 缓冲区读取文件数据
            String str = "";
            while ((str = buffIR.readLine()) != null) {
                sbmesgs.append(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(buffIR);
        }
        String str = sbmesgs.toString();
        return str;
    }

    /**
     * 根据Byte数组取得字符串，GZIP数据会先解压
     * 
     * @param buf
     * @return 读取到的字符串
     */
    public static String readBytesAsString(byte[] buf) {

        // buf must be non-null with at least two bytes; these reads sit outside the try, so a
        // shorter array throws to the caller.
        byte[] gzip = new byte[2];
        gzip[0] = buf[0];
        gzip[1] = buf[1];

        // Masking with 0xff stops sign extension: 0x8B is -117 as a signed byte and would set the
        // high bits without it. Trace: 0x1F is 31, shifted left by 8 gives 7936, OR 0x8B (139)
        // gives 8075.
        int head = gzip[0] & 0xff;
        head <<= 8;
        head |= gzip[1] & 0xff;

        boolean isGzip = head == 8075;
        /*
         * GZIP magic number 8075 (Hex-1F8B)
         */

        StringBuilder sbmesgs = new StringBuilder();
        InputStream bais = null;
        BufferedReader isr = null;
        try {
            bais = new ByteArrayInputStream(buf);
            if (isGzip) {
                // Wrapping replaces bais, so the later close calls close the GZIP stream, which
                // also closes the byte stream beneath it.
                bais = new GZIPInputStream(bais);
            }

            // Decodes with the platform default charset through a 1000-char buffer; lines are
            // joined without breaks, as in readFile.
            isr = new BufferedReader(new InputStreamReader(bais,
                    java.nio.charset.Charset.defaultCharset().name()), 1000);
            String str = "";
            while ((str = isr.readLine()) != null) {
                sbmesgs.append(str);
            }
            bais.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(bais);
        }

        String str = sbmesgs.toString();
        return str;
    }

    /**
     * 把字符串保存到文件
     * 
     * @param strFilePath
     *            保存的文件路径
     * @param text
     *            要保存的数据
     * @param addlast
     *            是否追加在文件最后
     * 
     * @return true,保存成功,false保存失败
     */
    public static boolean writeText(String strFilePath, String text,
            boolean addlast) {
        // An empty text returns false without creating or truncating the file.
        if (TextUtils.isEmpty(strFilePath) || TextUtils.isEmpty(text)) {
            return false;
        }

        boolean success = false;
        FileWriter fileWriter = null;
        try {
            // 防止文件建立或读取失败，用catch捕捉错误并打印
            // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
            prepareFile(strFilePath);
            // prepareFile has already run, but its returned File is ignored here, so a failure
            // there only surfaces if this constructor then throws.
            fileWriter = new FileWriter(strFilePath, addlast);
            fileWriter.write(text);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }
        return success;
    }

    /**
     * 将一个byte数组直接写入文件
     * 
     * @param buff 要保存的数组字节
     * @param filepath 文件地址
     * @param addlast 保存类型：追加还是覆盖
     * @return true,保存成功,false保存失败
     */
    public static boolean writeBytes(byte[] buff, String filepath,
            boolean addlast) {
        // A non-null empty array passes this check, so with addlast false an existing file ends up
        // truncated to zero bytes.
        if (buff == null || TextUtils.isEmpty(filepath)) {
            return false;
        }
        boolean suscc = false;
        FileOutputStream oStream = null;
        try {
            // If prepareFile fails it returns null, the FileOutputStream constructor then throws
            // on the null File, and the catch turns that into false.
            File f = prepareFile(filepath);
            oStream =new FileOutputStream(f, addlast);
            oStream.write(buff);
            oStream.flush();
            suscc = true;
        } catch(Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(oStream);
        }
        return suscc;
    }

    /**
     * 压缩图片并保存至文件 注意：bitmap不能被recycled
     * 
     * @param bitmap 要保存的位图文件
     * @param filePath 保存的文件路径
     * @param format 保存类型 Bitmap.CompressFormat.JPEG(PNG)
     * 
     * @return true,保存成功,false保存失败
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath,
            Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath)
                || format == null) {
            return false;
        }

        boolean suscc = false;
        FileOutputStream fout = null;

        try {
            prepareFile(filePath);
            // No append flag is given, so an existing file is overwritten.
            fout = new FileOutputStream(filePath);
            // Quality 100 is the highest setting and PNG ignores it; the result is compress's own
            // return value, so a failed encode can give false without any exception.
            suscc = bitmap.compress(format, 100, fout);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(fout);
        }

        return suscc;
    }

    /**
     * 打开制定的文件地址并获取文件保存的对象
     * 
     * @param filepath 文件的绝对路径
     * @return null，文件或者文件夹创建失败
     */
    public static File prepareFile(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return null;
        }

        try {
            File f = new File(filepath);

            // getParentFile returns null for a bare name such as "a.txt", so dir.exists() throws
            // and the catch returns null.
            File dir = f.getParentFile();
            // The results of mkdirs and createNewFile are not checked; only failures that throw
            // reach the catch. An existing file is left as is, so callers choose between append
            // and truncate.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (!f.exists()) {
                f.createNewFile();
            }

            return f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Closes null-tolerantly and prints rather than throws, so cleanup in finally blocks cannot
     * replace the method's result with an exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除目录的内部文件，并删除目录本身
     * 
     * @param strPath
     */
    public static void deleteRecursively(String strPath) {
        // Contents are cleared first because File.delete removes only empty directories; if
        // strPath names a plain file, clearDirectory returns false and delete removes the file
        // itself.
        try {
            clearDirectory(strPath);
            File path = new File(strPath);
            path.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 删除目录的内部文件
     * 
     * @param strPath
     * @return true，处理过子目录
     */
    public static boolean clearDirectory(String strPath) {
        // flag becomes true only when at least one subdirectory is met; a missing path or a plain
        // file returns false at once.
        boolean flag = false;
        File filePath = new File(strPath);
        if (!filePath.exists()) {
            return flag;
        }

        if (!filePath.isDirectory()) {
            return flag;
        }

        String[] tempList = filePath.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // File.separator is added only when strPath lacks a trailing one: "/a/" and "/a" both
            // give "/a/b" for entry "b".
            if (strPath.endsWith(File.separator)) {
                temp = new File(strPath + tempList[i]);
            } else {
                temp = new File(strPath + File.separator + tempList[i]);
            }

            // Plain files are deleted directly and the result of delete is not checked.
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // These paths are built from strPath, a decoded string and the entry name rather
                // than from temp; deleteRecursively clears the directory again before removing it.
                clearDirectory(strPath
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);// 先删除文件夹里面的文件
                deleteRecursively(strPath
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);// 再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }
}
