/*
 * Stand-in for CacheWebView's interceptor instance (the library is not served): with CacheType.FORCE, web
 * resources whose extension is configured are fetched through an okhttp disk cache (with the library's
 * CacheInterceptor) and handed to the WebView;
 * everything else (or any failure) returns null so the WebView loads it itself.
 */
package unnamed;

import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ren.yale.android.cachewebviewlib.CacheType;

public class WebResourceInterceptor {
    private static final WebResourceInterceptor INSTANCE = new WebResourceInterceptor();

    private CacheConfig.Builder config;
    private OkHttpClient client;

    public static WebResourceInterceptor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(CacheConfig.Builder builder) {
        config = builder;
        client = new OkHttpClient.Builder()
                .cache(new Cache(builder.cacheDir, builder.maxSize > 0 ? builder.maxSize : 1024 * 1024))
                .connectTimeout(builder.timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeoutSeconds, TimeUnit.SECONDS)
                .addNetworkInterceptor(new CacheInterceptor())
                .build();
    }

    public WebResourceResponse intercept(WebResourceRequest request) {
        if (request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return intercept(request.getUrl().toString());
    }

    public WebResourceResponse intercept(String url) {
        CacheConfig.Builder current = config;
        if (current == null || current.cacheType != CacheType.FORCE || url == null || !url.startsWith("http")) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension == null || extension.isEmpty() || !current.extensions.b(extension)) {
            return null;
        }
        try {
            Request request = new Request.Builder().url(url).cacheControl(new CacheControl.Builder()
                    .maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS).build()).build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mime, "UTF-8", response.body().byteStream());
        } catch (Exception e) {
            return null;
        }
    }
}
