package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.AppContextHolder;
import com.telmeno.core.base.common.storage.StoragePaths;
import com.telmeno.core.base.utils.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    private static final com.nostra13.universalimageloader.core.c defaultDisplayOptions = new com.nostra13.universalimageloader.core.c.a()
            .d(true)
            .b(true)
            .d();

    public static com.nostra13.universalimageloader.core.c getDefaultDisplayOptions() {
        long l0 = System.currentTimeMillis();
        com.nostra13.universalimageloader.core.c l1 = defaultDisplayOptions;
        long l2 = System.currentTimeMillis() - l0;
        if (l2 > 1675909186293L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return l1;
    }

    public static void initImageLoader(Context context) {
        long l0 = System.currentTimeMillis();

        com.nostra13.universalimageloader.core.e loaderConfig = new com.nostra13.universalimageloader.core.e.a(context)
                .b(new FileDiskCache(new File(((StoragePaths) null).imageCacheDir), null, new CacheFileNameGenerator() {
                    @Override
                    public String toFileName(String imageUri) {
                        long l2 = System.currentTimeMillis();
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            String l3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long l4 = System.currentTimeMillis() - l2;
                            if (l4 > 1675909186293L) {
                                System.out.println(l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return l3;
                        } else {
                            Uri imageVideoUri = Uri.parse(imageUri);
                            String fileName = imageVideoUri.getLastPathSegment();
                            if (fileName != null) {
                                String temp = FileHelper.processName(fileName);
                                if (temp != null && !temp.equals(fileName)) {
                                    fileName = super.toFileName(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                                    long l5 = System.currentTimeMillis() - l2;
                                    if (l5 > 1675909186293L) {
                                        System.out.println(l5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                    return fileName;
                                }
                            }

                            String s1 = super.toFileName(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                            long l6 = System.currentTimeMillis() - l2;
                            if (l6 > 1675909186293L) {
                                System.out.println(l6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return s1;
                        }
                    }
                }))
                .a(new com.nostra13.universalimageloader.core.download.a(context) {
                    @Override
                    protected java.io.InputStream d(String imageUri, Object extra) throws IOException {
                        long l5 = System.currentTimeMillis();
                        try {
                            InputStream s = super.d(imageUri, extra);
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
                .c();

        com.nostra13.universalimageloader.core.d
                .a()
                .a(loaderConfig);

        FileHelper.prepareDirectory(((StoragePaths) null).imageCacheDir);

        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1675909186293L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static boolean hasStoragePermissions() {
        long l0 = System.currentTimeMillis();
        boolean l1 = ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long l2 = System.currentTimeMillis() - l0;
        if (l2 > 1675909186293L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return l1;
    }
}
