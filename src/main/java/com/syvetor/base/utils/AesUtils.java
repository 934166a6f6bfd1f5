/*
 * Encrypts and decrypts strings with a javax.crypto Cipher whose algorithm and transformation
 * names come from StringDecoder.decode. Both public methods first pass the key and IV through
 * padKey, then build the same key spec and cipher, and differ only in cipher mode and in which
 * side Base64 is on. encrypt returns NO_WRAP Base64 of the ciphertext of the UTF-8 data, and
 * decrypt takes that Base64 text back to UTF-8, so both sides must use the same key and iv
 * strings.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * 加密
     *
     * @param data 要加密的数据
     * @return 加密后的字符串
     * @throws Exception
     */
    public static String encrypt(String data, String key, String iv) throws Exception {
        String initVector = padKey(iv);
        key = padKey(key);
        // The key and IV bytes come from getBytes() with the platform default charset, while the
        // data itself is always encoded as UTF-8.
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(initVector.getBytes()));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }

    /**
     * 解密
     */
    public static String decrypt(String data, String key, String iv) throws Exception {
        String initVector = padKey(iv);
        key = padKey(key);
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(initVector.getBytes()));
        // Base64.DEFAULT also accepts input that contains line breaks, so wrapped and unwrapped
        // text both decode.
        byte[] original = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(original, StandardCharsets.UTF_8);
    }


    /**
     * Inputs longer than 16 characters keep only their first 16. Shorter inputs get the decoded
     * filler put in front once for each missing character, so a 10-character key gets 6 copies. A
     * null argument throws NullPointerException at length().
     */
    private static String padKey(String key) {
        String targetKey = "";
        int targetLen = key.length() - 16;
        if (targetLen < 0) {
            //key长度不够16位,在前面补齐
            StringBuilder sb = new StringBuilder(targetKey);
            for (int i = 0; i < Math.abs(targetLen); i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            targetKey = sb.append(key).toString();
        } else if (targetLen > 0) {
            //超过16位取前面的内容
            targetKey = key.substring(0, 16);
        } else {
            targetKey = key;
        }
        return targetKey;
    }
}
