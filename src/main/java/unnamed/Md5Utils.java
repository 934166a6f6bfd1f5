/*
 * Computes hex digests for files and strings, and turns byte arrays into hex text. fileMd5
 * memory-maps the whole file read-only and feeds it to a MessageDigest whose algorithm name comes
 * from StringDecoder.decode. stringMd5 hashes a string's bytes with MD5 and formats them with
 * HexFormat. bytesToHex builds its output two digits per byte through byteToHex and the hexDigits
 * table. In fileMd5, any exception is printed and the method returns null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.HexFormat;

import android.security.keystore.KeyProperties;

public class Md5Utils {
    public static String fileMd5(File file) {
        long nowTs = System.currentTimeMillis();
        String result = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            FileChannel ch = in.getChannel();
            // Maps length() bytes from offset 0. For an empty file this is a zero-length buffer,
            // and the result is the digest of no input.
            MappedByteBuffer buf = ch.map(FileChannel.MapMode.READ_ONLY, 0, file
                    .length());
            MessageDigest digest = MessageDigest
                    .getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            digest.update(buf);
            // Signum 1 reads the digest bytes as a non-negative magnitude. The %0Nx width then
            // restores leading zeros: for a 16-byte digest N is 32, so a digest starting with 0x00
            // still prints 32 hex characters.
            BigInteger bi = new BigInteger(1, digest.digest());
            result = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        long diff = System.currentTimeMillis() - nowTs;
        if (diff > 1675909186311L) {
            System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static String stringMd5(String s) {
        long nowTs = System.currentTimeMillis();
        String str = null;
        try {
            str = new String(s);
            MessageDigest mDigest = MessageDigest
                    .getInstance(KeyProperties.DIGEST_MD5);
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on that charset.
            byte[] bs = mDigest.digest(str.getBytes());
            // HexFormat.of() emits lowercase digits, two per byte, so a 16-byte MD5 gives 32
            // characters.
            str = HexFormat.of().formatHex(bs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long diff = System.currentTimeMillis() - nowTs;
        if (diff > 1675909186311L) {
            System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static String bytesToHex(byte[] bs) {
        long nowTs = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        // Requires a non-null array; an empty array yields an empty string.
        for (int i = 0; i < bs.length; i++) {
            sb.append(byteToHex(bs[i]));
        }
        String result = sb.toString();
        long diff = System.currentTimeMillis() - nowTs;
        if (diff > 1675909186311L) {
            System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * One hex digit per entry, indexed 0 to 15 by byteToHex. The entries come from
     * StringDecoder.decode.
     */
    private final static String[] hexDigits = { com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})};

    private static String byteToHex(byte b) {
        long nowTs = System.currentTimeMillis();
        // Java bytes are signed, so negative values are shifted into 0..255. Byte -1 becomes 255,
        // giving d1=15 and d2=15; byte 0x1A (26) gives d1=1 and d2=10.
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        String result = hexDigits[d1] + hexDigits[d2];
        long diff = System.currentTimeMillis() - nowTs;
        if (diff > 1675909186311L) {
            System.out.println(diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
