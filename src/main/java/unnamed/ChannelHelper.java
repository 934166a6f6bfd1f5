/*
 * Works out the app's channel as a numeric string and keeps it in a static cache. In debug mode it
 * reads a property on every call. Otherwise it tries ChannelReader, then scans the installed APK's
 * zip entries for a name with a set prefix and takes the second piece of that name. Any result
 * that does not parse as an int is replaced by the default code from AppConfig.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Channel helper
 */
public class ChannelHelper {
    private static String channelEntryName;
    public static String channel;
    private static final String channelCodeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Copying this reads AppConfig, so the first use of ChannelHelper also runs all of AppConfig's
     * initializers.
     */
    private static int defaultChannelCode = AppConfig.defaultChannelCodeConst;

    public static String getChannel(Context context) {
        // The debug path ignores the cache and overwrites it on every call.
        if (DebugFlags.getEnabled()) {
            channel = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channel)){
                return channel;
            }
            channel =  ChannelReader.readChannel(context);

            if (TextUtils.isEmpty(channel)) {
                // The APK is scanned only when ChannelReader gives nothing, and only once, because
                // the scan always leaves channelEntryName non-null.
                if (channelEntryName == null) {
                    readChannelFromApk(context);
                }

                // If the split gives two or more parts, the second part becomes the channel. A
                // name with no separator, or the empty name left by a failed scan, gives one part
                // and so an empty channel.
                String[] vals = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (vals.length >= 2) {
                    channel = vals[1];
                }
            }
        }

        // Empty, null or non-numeric channels all make parseInt throw, so they become the default
        // code. The result is then non-empty, and later non-debug calls return it from the cache.
        try {
            Integer.parseInt(channel);
        } catch (Exception e) {
            channel = String.valueOf(defaultChannelCode);
        }

        return channel;
    }

    /**
     * 获得渠道号
     */
    private static synchronized void readChannelFromApk(Context context) {
        String appFilePath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile file = null;
        try {
            file = new ZipFile(appFilePath);
            Enumeration<?> entryEnumeration = file.entries();
            while (entryEnumeration.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entryEnumeration.nextElement();
                String entryName = zipEntry.getName();
                // Finding such an entry ends the scan through the catch below; any match found
                // before it is kept.
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (entryName.startsWith(prefix)) {
                    // When several entries match, the last one in zip order wins.
                    channelEntryName = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != file) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Setting the empty name here keeps the scan from repeating, even after a failure.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    private static void saveChannelCode(Context context, int channelCode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(channelCodeKey, channelCode);
        // apply() writes in the background, so the value may not yet be on disk when this returns.
        editor.apply();
    }

    private static int loadChannelCode(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(channelCodeKey, defaultChannelCode);
    }

    public static void setChannelCode(Context context, int channelCode){
        // A code of -1 stores the default code instead.
        if (channelCode == -1){
            saveChannelCode(context, defaultChannelCode);
        }else {
            saveChannelCode(context, channelCode);
        }
    }
}
