/*
 * Sets up the Universal Image Loader singleton with a disk cache that uses its own file naming and
 * a network downloader, and hands out one shared set of display options that caches in memory and
 * on disk. initImageLoader builds the configuration, initializes ImageLoader.getInstance() with
 * it, and then prepares the cache directory through FileHelper, so it has to run before the loader
 * displays anything. A private helper checks two runtime permissions against the context held by
 * AdConfigManager. Each method measures its own elapsed time and prints it only when it passes a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.utils.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    /**
     * A single options object is shared by every caller, so all display requests get the same
     * memory and disk caching.
     */
    private static final DisplayImageOptions defaultDisplayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Returns the shared static instance itself rather than building new options on each call.
     */
    public static DisplayImageOptions getDefaultDisplayOptions() {
        long l0 = System.currentTimeMillis();
        DisplayImageOptions l1 = defaultDisplayOptions;
        long l2 = System.currentTimeMillis() - l0;
        if (l2 > 1675909186293L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return l1;
    }

    public static void initImageLoader(Context context) {
        long l0 = System.currentTimeMillis();

        // Cache files go under imageCacheDir with no reserve directory (the null second argument)
        // and take their names from the anonymous generator below. UnlimitedDiskCache puts no size
        // limit on the cache.
        ImageLoaderConfiguration loaderConfig = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(((StoragePaths) null).imageCacheDir), null, new HashCodeFileNameGenerator() {
                    // Builds the cache file name. A null or empty URI gets a fixed decoded name.
                    // Any other URI starts from the superclass hash name. When
                    // FileHelper.processName changes the URI's last path segment, the original
                    // segment is appended after a decoded separator. Otherwise only a decoded
                    // suffix is added.
                    @Override
                    public String generate(String imageUri) {
                        long l2 = System.currentTimeMillis();
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            String l3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long l4 = System.currentTimeMillis() - l2;
                            if (l4 > 1675909186293L) {
                                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return l3;
                        } else {
                            // getLastPathSegment gives null for a URI that has no path segments,
                            // and that case falls through to the name built from the hash alone.
                            Uri imageVideoUri = Uri.parse(imageUri);
                            String fileName = imageVideoUri.getLastPathSegment();
                            if (fileName != null) {
                                String temp = FileHelper.processName(fileName);
                                // The raw fileName is appended here, not temp, so the name keeps
                                // the segment as it was before processing.
                                if (temp != null && !temp.equals(fileName)) {
                                    fileName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                                    long l5 = System.currentTimeMillis() - l2;
                                    if (l5 > 1675909186293L) {
                                        System.out.println(l5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                    return fileName;
                                }
                            }

                            String s1 = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                            long l6 = System.currentTimeMillis() - l2;
                            if (l6 > 1675909186293L) {
                                System.out.println(l6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return s1;
                        }
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    // Hands the fetch to the stock downloader. An IOException is caught and not
                    // rethrown, so the loader receives a null stream instead of an exception.
                    @Override
                    protected java.io.InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                        long l5 = System.currentTimeMillis();
                        try {
                            InputStream s = super.getStreamFromNetwork(imageUri, extra);
                            long l6 = System.currentTimeMillis() - l5;
                            if (l6 > 1675909186293L) {
                                System.out.println(l6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return s;
                        } catch (IOException ioe) {
                            long l7 = System.currentTimeMillis() - l5;
                            if (l7 > 1675909186293L) {
                                System.out.println(l7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        return null;
                    }
                })
                .build();

        // Initializes the process-wide loader singleton with this configuration.
        ImageLoader
                .getInstance()
                .init(loaderConfig);

        // The cache directory is prepared after the loader is initialized, using the same path the
        // disk cache was given.
        FileHelper.prepareDirectory(((StoragePaths) null).imageCacheDir);

        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186293L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns true only if both checks return PERMISSION_GRANTED. The && short-circuits, so the
     * second check is skipped when the first fails. The context comes from AdConfigManager, not
     * from a parameter.
     */
    private static boolean hasStoragePermissions() {
        long l0 = System.currentTimeMillis();
        boolean l1 = ContextCompat.checkSelfPermission(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long l2 = System.currentTimeMillis() - l0;
        if (l2 > 1675909186293L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return l1;
    }
}
