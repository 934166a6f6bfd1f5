/*
 * Computes a message digest of a file's bytes or a string's bytes and returns it as text, or null
 * after printing the stack trace if any step fails. fileDigest memory-maps the whole file, feeds
 * it to a MessageDigest and prints the result as one zero-padded lowercase hexadecimal number.
 * stringDigest digests the string's bytes and hands them to encodeBytes, which builds two entries
 * of nibbleStrings for each byte. The algorithm name comes from StringDecoder.decode.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    public static String fileDigest(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The mapping spans 0 to file.length(), so an empty file yields the digest of no
            // input; FileChannel.map throws for sizes above Integer.MAX_VALUE, which the catch
            // turns into a null result.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 reads the digest as an unsigned magnitude, so a first byte of 0x80 or more
            // does not make the number negative and print a minus sign.
            BigInteger bi = new BigInteger(1, digest.digest());
            // The width is twice the digest length, so a 16-byte digest uses "%032x" and keeps its
            // leading zero digits.
            value = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether or not hashing succeeded; a close
            // failure is only printed and the computed value is still returned.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * 生成摘要
     */
    public static String stringDigest(String str) {
        String resultString = null;
        try {
            // A null str throws here and the method returns null; getBytes below uses the platform
            // default charset, so non-ASCII text hashes according to it.
            resultString = new String(str);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            resultString = encodeBytes(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultString;
    }

    public static String encodeBytes(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        // Output has no separators and is twice as long as the input; an empty array gives an
        // empty string.
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(encodeByte(bytes[i]));
        }
        return stringBuffer.toString();
    }

    private static String encodeByte(byte bByte) {
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example 0xA3 is
        // -93, becomes 163, and splits into 10 and 3.
        int iRet = bByte;
        if (iRet < 0) {
            iRet += 256;
        }
        int iD1 = iRet / 16;
        int iD2 = iRet % 16;
        // Both indexes fall in 0..15, so the table needs exactly sixteen entries in nibble order.
        return nibbleStrings[iD1] + nibbleStrings[iD2];
    }
    // 按半字节(0-15)索引的字符串表
    private static final String nibbleStrings[] = {
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};

}
