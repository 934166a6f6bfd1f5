/*
 * Compresses a whole byte array in one pass with java.util.zip.Deflater, producing zlib-format
 * output.
 */
package com.syvetor.base.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public class CompressUtils {

    /**
     * 以给定的压缩级别 (0-9) 压缩数据 (zlib 格式)
     */
    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        // finish() was called first, so deflate keeps filling the 1024-byte buffer until all input
        // and the zlib trailer are written; end() then frees native memory.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
