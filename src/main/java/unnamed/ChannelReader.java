/*
 * Resolves a numeric channel string and caches a non-empty result in the static field channel.
 * getChannel first asks the library ChannelReader.readChannel; if that yields nothing, it scans
 * the installed APK's zip entries once for a name starting with a decoded prefix. It then splits
 * that entry name with a decoded separator and keeps the second piece only if it parses as an int.
 * scanApkChannel must fill apkChannelEntry before getChannel splits it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    private static final String CHANNEL_ENTRY_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null or empty means unresolved, so every call with no valid channel repeats the lookup. A
     * non-empty value is returned directly.
     */
    public static String channel;
    /**
     * Null means the APK has not been scanned, and empty means it was scanned with no match. Once
     * set, it is never rescanned.
     */
    private static String apkChannelEntry;

    public static String getChannel(Context context) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            String _tf = channel;
            long _tf2 = System.currentTimeMillis() - start;
            // Elapsed milliseconds are printed only when they exceed the fixed threshold; the same
            // check closes every method here.
            if (_tf2 > 1675909186066l) {
                System.out.println(_tf2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return _tf;
        }
        channel = com.telmeno.core.channel.library.ChannelReader.readChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // scanApkChannel always leaves apkChannelEntry non-null, through its finally block, so
            // the split below cannot hit null.
            if (apkChannelEntry == null) {
                scanApkChannel(context);
            }
            String tmp = apkChannelEntry;
            String[] items = tmp.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            // An entry name without the separator gives a single item, leaving channel empty.
            if (items.length >= 2) {
                channel = items[1];
            }

            try {
                // Only int-parsable channels survive: "abc", and "3000000000" because it overflows
                // int, both end up as "".
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String _tf2 = channel;
        long _tf3 = System.currentTimeMillis() - start;
        if (_tf3 > 1675909186066l) {
            System.out.println(_tf3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _tf2;
    }

    /**
     * Walks every entry without stopping early, so when several names match, the last one in zip
     * order wins.
     */
    private static synchronized void scanApkChannel(Context context) {

        long start = System.currentTimeMillis();
        String sourcePath = context.getApplicationInfo().sourceDir;
        String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        Enumeration<? extends ZipEntry> entries = null;
        try {
            zipFile = new ZipFile(sourcePath);
            entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(entryPrefix)) {
                    apkChannelEntry = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // Runs even after an IOException, so a failed open or read still counts as scanned
            // with no match.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }

        long _tf = System.currentTimeMillis() - start;
        if (_tf > 1675909186066l) {
            System.out.println(_tf + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
