/*
 * Stand-in for CacheWebView's interceptor builder (the library is not served): the web cache settings.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import ren.yale.android.cachewebviewlib.CacheType;

public class CacheConfig {

    /**
     * Unlike CacheWebView's builder, nothing in this stub turns these settings into an interceptor
     * or cache; each setter only stores its value.
     */
    public static class Builder {
        final Context context;
        File cacheDir;
        File fallbackDir;
        long maxSize;
        int timeoutSeconds;
        int readTimeoutSeconds;
        CacheType cacheType = CacheType.NORMAL;
        ren.yale.android.cachewebviewlib.config.a extensions = new ren.yale.android.cachewebviewlib.config.a();
        boolean debug;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
            cacheDir = new File(context.getCacheDir(), "web_cache");
        }

        public Builder setCacheDir(File dir) {
            cacheDir = dir;
            return this;
        }

        public Builder setFallbackDir(File dir) {
            fallbackDir = dir;
            return this;
        }

        public Builder setMaxSize(long size) {
            maxSize = size;
            return this;
        }

        public Builder setTimeout(int seconds) {
            timeoutSeconds = seconds;
            return this;
        }

        public Builder setRetryCount(int seconds) {
            readTimeoutSeconds = seconds;
            return this;
        }

        public Builder setCacheType(CacheType type) {
            cacheType = type;
            return this;
        }

        public Builder setConfig(ren.yale.android.cachewebviewlib.config.a config) {
            extensions = config;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }
}
