package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image loader is set up with a disk cache in the image cache folder, each image named after its URL. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderHelperTest {

    @Test
    public void imagesAreCachedOnDiskUnderTheirUrlsHashAndFileName() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.destroy();
        }
        ImageLoaderHelper.initImageLoader(RuntimeEnvironment.getApplication());

        assertTrue(loader.isInited());
        assertTrue(new File(StoragePaths.imageCacheDir).isDirectory());
        String png = "https://img.example.com/banner/a.png";
        File cached = loader.getDiskCache().get(png);
        assertEquals(new File(StoragePaths.imageCacheDir).getAbsolutePath(), cached.getParentFile().getAbsolutePath());
        // a name with an extension is kept after the URL's hash; the joins are hidden strings ("")
        assertEquals(String.valueOf(png.hashCode()) + "a.png", cached.getName());
        String plain = "https://img.example.com/banner/a";
        assertEquals(String.valueOf(plain.hashCode()), loader.getDiskCache().get(plain).getName());
        assertTrue(ImageLoaderHelper.getDefaultDisplayOptions().isCacheOnDisk());
    }
}
