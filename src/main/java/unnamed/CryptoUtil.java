/*
 * Encrypts and decrypts byte arrays through ByteCipher, and adds string versions that turn text
 * into bytes using the platform default charset and carry the encrypted bytes as Android Base64
 * text. encryptString goes text, then bytes, then encryptBytes, then Base64; decryptString takes
 * the reverse path through decryptBytes. Each method also times its own work with
 * System.currentTimeMillis.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class CryptoUtil {
    /**
     * Hands the input to ByteCipher.encrypt with the fixed second argument 1 and returns that
     * call's array as is.
     */
    public static byte[] encryptBytes(byte[] toEncrypt) {
        long l = System.currentTimeMillis();
        byte[] buff = ByteCipher.encrypt(toEncrypt, 1);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1675909185795L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            System.out.println(sb.toString());
        }
        return buff;
    }

    /**
     * Counterpart of encryptBytes; unlike encrypt, ByteCipher.decrypt takes no second argument.
     */
    public static byte[] decryptBytes(byte[] toDecrypt) {
        long l = System.currentTimeMillis();
        byte[] buff = ByteCipher.decrypt(toDecrypt);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1675909185795L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            System.out.println(sb.toString());
        }
        return buff;
    }

    /**
     * Uses the default charset, so text encrypted on one setup decodes as the same characters only
     * where decryptString runs with that same default.
     */
    public static String encryptString(String str) {
        long l = System.currentTimeMillis();
        String buff = null;
        try {
            // Base64.DEFAULT breaks the output into lines and pads it, and decryptString decodes
            // with the same flag so it accepts that format.
            buff = Base64.encodeToString(encryptBytes(str.getBytes(java.nio.charset.Charset.defaultCharset().name())), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            buff = null;
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1675909185795L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            System.out.println(sb.toString());
        }
        return buff;
    }

    public static String decryptString(String str) {
        long l = System.currentTimeMillis();
        String buff = null;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and this catch
            // does not handle it.
            buff = new String(decryptBytes(Base64.decode(str, Base64.DEFAULT)),
                    java.nio.charset.Charset.defaultCharset().name());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            buff = null;
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1675909185795L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            System.out.println(sb.toString());
        }
        return buff;
    }

    public static void main(String[] args) {
        long l = System.currentTimeMillis();
        // Builds the input with StringDecoder, decrypts it and prints the result.
        String str = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        System.out.println(decryptString(str));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1675909185795L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            System.out.println(sb.toString());
        }
    }
}
