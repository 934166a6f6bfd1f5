/*
 * Compresses strings to bytes and back, either as a single-entry zip archive (zipString and
 * unzipString) or as a raw Deflater stream (deflate and inflate). Both routes encode and decode
 * text with CHARSET, so data produced on one device reads back correctly only where the default
 * charset matches. Each inflate call must receive the same nowrap value as the deflate call that
 * made its input, and a size large enough for the decompressed bytes.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * This is the default charset name of the JVM, read once when the class loads.
     */
    public static final String CHARSET = java.nio.charset.Charset.defaultCharset().name();//指定编码方式

    /**
     * 压缩
     * @param inputString
     * @return
     */
    public static byte[] zipString(String inputString) {
        // Both null and empty input return null, not an empty archive.
        if (TextUtils.isEmpty(inputString)) {
            return null;
        }
        ZipOutputStream out = null;
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            out = new ZipOutputStream(byteArrayOutputStream);
            // The archive holds one entry, named by StringDecoder.decode.
            ZipEntry e = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            out.putNextEntry(e);
            out.write(inputString.getBytes(CHARSET));
            out.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 流关闭后数据才完整写入
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 解压缩
     *
     * @param data
     * @return
     */
    public static String unzipString(byte[] data) {
        if (data == null) {
            return null;
        }
        String str = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        ZipInputStream zipInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayInputStream = new ByteArrayInputStream(data);
            zipInputStream = new ZipInputStream(byteArrayInputStream);
            // Only the first entry is positioned and read, so any later entries are ignored.
            zipInputStream.getNextEntry();
            int bufLen = -1;
            byte[] buff = new byte[1024];
            while ((bufLen = zipInputStream.read(buff)) != -1) {
                byteArrayOutputStream.write(buff, 0, bufLen);
            }
            // If an IOException occurs before this point, str is still null, so the catch returns
            // null.
            str = byteArrayOutputStream.toString(CHARSET);
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            return str;
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * Deflate压缩
     *
     * @param data
     * @param nowrap 指定Deflater的nowrap
     * @return
     */
    public static byte[] deflate(String data, int level, boolean nowrap) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            int size = data.getBytes(CHARSET).length;
            // The buffer holds the input length plus 10 plus a quarter of it rounded up, so 100
            // input bytes give 100 + 10 + 25 = 135.
            byte[] input = new byte[size + (2 + 8) + new Double(Math.ceil(size * 0.25f)).intValue()];
            Deflater decompresser = new Deflater(level, nowrap);

            decompresser.setInput(data.getBytes(CHARSET));
            decompresser.finish();
            // A single deflate call fills at most the buffer, and its returned length trims the
            // copy below.
            int compressedDataLength = decompresser.deflate(input);
            decompresser.end();
            byte[] output = Arrays.copyOf(input, compressedDataLength);
            return output;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deflate解压
     *
     * @param input
     * @param nowrap 指定Inflater的nowrap
     * @return
     */
    public static String inflate(byte[] input, int size, boolean nowrap) {
        if (input == null) {
            return null;
        }
        try {
            // nowrap must match the value given to deflate, since it selects whether the zlib
            // header and checksum are expected.
            Inflater decompresser = new Inflater(nowrap);
            decompresser.setInput(input);

            // The size argument caps the decompressed bytes from this single inflate call. A
            // malformed stream raises an exception, which is logged and turned into null.
            byte[] result = new byte[size];

            int resultLength = decompresser.inflate(result);
            decompresser.end();
            String outputString = new String(Arrays.copyOf(result, resultLength), CHARSET);
            return outputString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
