/*
 * Holds image URLs and related fields that fastjson fills from JSON. It also warms Glide's cache
 * for the three image URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.syvetor.business.utils.AppUtils2;

public class ImageConfig {
    @JSONField(name = "subImg")
    public String subImg;

    @JSONField(name = "movieImg")
    public String movieImg;

    @JSONField(name = "img")
    public String img;

    @JSONField(name = "action")
    public String action;

    /**
     * The JSON key is matched exactly as written and differs from the field name, so renaming the
     * field does not change parsing.
     */
    @JSONField(name = "erlouImgDispalyCondition")
    public int displayCondition;


    public void preloadAsync() {
        // The three preload calls are handed to ThreadUtils2.postToMainThread instead of running
        // on the caller's thread.
        ThreadUtils2.postToMainThread(() -> preloadImages());
    }

    private void preloadImages() {
        // IMMEDIATE priority ranks these loads ahead of normal requests. DATA keeps the fetched
        // source bytes in the disk cache for later loads of the same URL.
        RequestOptions options = new RequestOptions()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // Each preload fetches without a target view, only to fill the cache.
        Glide.with(AppUtils2.getApplication()).load(img).apply(options).preload();
        Glide.with(AppUtils2.getApplication()).load(subImg).apply(options).preload();
        Glide.with(AppUtils2.getApplication()).load(movieImg).apply(options).preload();
    }

    public static class Item extends ValueHolder {
    }
}
