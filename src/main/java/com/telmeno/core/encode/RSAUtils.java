/*
 * Decrypts Base64 RSA ciphertext with a Base64 PKCS#8 private key and reads the plaintext as
 * UTF-8.
 */
package com.telmeno.core.encode;

import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption with a Base64 PKCS#8 private key; "" when the key or the data can't be used.
 */
public class RSAUtils {

    public static String decryptByPrivate(String data, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA)
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // The transformation names only the algorithm, so padding is the provider default. It
            // must match how the data was encrypted.
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Ciphertext longer than one key-size block makes doFinal throw and ends in the catch.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns an empty string on any failure, so callers can't tell a failed decrypt from
            // empty plaintext.
            return "";
        }
    }
}
