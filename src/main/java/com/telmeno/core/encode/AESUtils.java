/*
 * Encrypts and decrypts strings with AES under a key derived on every call. The transformation
 * names only the algorithm, so mode and padding are the provider's defaults, shared by both
 * directions.
 */
package com.telmeno.core.encode;

import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AppConfig;

/**
 * AES for the values the app sends sealed (device id, coin logs): the key is the MD5 digest of the app key
 * (AppConfig.appKeyMM, the secret the request sign uses too); text in, Base64 out.
 */
public class AESUtils {

    private static Cipher cipher(int mode) throws Exception {
        // MD5 yields 16 bytes, so the key is AES-128. The key and the Cipher are made anew on
        // every call, so calls share no state.
        byte[] key = MessageDigest.getInstance(KeyProperties.DIGEST_MD5)
                .digest(AppConfig.appKeyMM.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES);
        cipher.init(mode, new SecretKeySpec(key, KeyProperties.KEY_ALGORITHM_AES));
        return cipher;
    }

    public static String encrypt(String data) throws Exception {
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on one line, with no line breaks, so it fits in a JSON field.
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    public static String decrypt(String data) throws Exception {
        // DEFAULT decoding also accepts line-wrapped input. Bad Base64 or bad padding throws to
        // the caller.
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
