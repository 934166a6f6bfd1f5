/*
 * Symmetric byte encryption where each call rebuilds the key and the cipher, so no state is shared
 * between calls.
 */
package unnamed;

import android.security.keystore.KeyProperties;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over bytes with the app key's MD5 digest as the key (as AESUtils does for text); null when the bytes
 * cannot be sealed or opened.
 */
public class ByteCipher {

    /**
     * The mode is passed through as given, so the caller picks the Cipher mode constant.
     */
    public static byte[] encrypt(byte[] data, int mode) {
        return run(mode, data);
    }

    public static byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            // MD5 yields 16 bytes, so the key is AES-128. Cipher.getInstance with only the
            // algorithm name uses the provider's default mode and padding. Any failure, bad
            // padding included, yields null.
            byte[] key = MessageDigest.getInstance(KeyProperties.DIGEST_MD5)
                    .digest(AppConfig.appKeyMM.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES);
            cipher.init(mode, new SecretKeySpec(key, KeyProperties.KEY_ALGORITHM_AES));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
