/*
 * Serves web resources from the app's assets by turning a URL's path into an asset path. By
 * default, openStream opens that path directly under basePath. With cacheOnly set, preload scans
 * the asset tree into cachedPaths on a background thread, and openStream serves only paths that
 * end with a cached entry. init must run before openStream or preload, because both use the
 * context and the set it creates. stop halts a running scan and empties the set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

class WebCacheAssetLoader {
    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile WebCacheAssetLoader instance;

    private Context context;
    private CopyOnWriteArraySet<String> cachedPaths;
    private String basePath = "";
    private boolean stopped = false;
    private boolean cacheOnly = false;

    public static WebCacheAssetLoader getInstance() {
        if (instance == null) {
            synchronized (WebCacheAssetLoader.class) {
                if (instance == null) {
                    instance = new WebCacheAssetLoader();
                }
            }
        }
        return instance;
    }

    public WebCacheAssetLoader setCacheOnly(boolean only) {
        this.cacheOnly = only;
        return this;
    }

    /**
     * Replaces cachedPaths with a new empty set and clears stopped, so calling init again throws
     * away earlier scan results.
     */
    public WebCacheAssetLoader init(Context context) {
        this.context = context;
        this.cachedPaths = new CopyOnWriteArraySet<>();
        stopped = false;
        return this;
    }

    private String urlToPath(String url) {
        String path = "";
        try {
            URL urlObj = new URL(url);
            path = urlObj.getPath();
            String prePath = StringDecoder.decode(new byte[]{-64}, new byte[]{-17, 56});
            if (path.startsWith(prePath)) {
                // For a path that starts with prePath, a one-character path is returned as it is
                // and a longer one loses its first character.
                if (path.length() == 1) {
                    return path;
                }
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL is printed and gives an empty path, which openStream treats as a miss.
        return path;
    }

    public InputStream openStream(String url) {
        String path = urlToPath(url);
        if (TextUtils.isEmpty(path)) {
            return null;
        } else if (!cacheOnly) {

            // Outside cacheOnly mode, the path is opened as given, with basePath and a separator
            // in front when basePath is set. The result is null if the asset is missing.
            return TextUtils.isEmpty(basePath) ? this.openAsset(path) : this.openAsset(basePath + File.separator + path);
        }
        // 缓存开启时，仅返回已扫描到的静态资源，否则返回null
        if (cachedPaths != null) {
            for (String asset : cachedPaths) {
                // Matching is by suffix, and the first hit in the set's iteration order wins. For
                // example, the path js/app.js matches an entry js/app.js or app.js. The asset
                // opened is the matched entry, not the request path.
                if (path.endsWith(asset)) {
                    return TextUtils.isEmpty(basePath) ? this.openAsset(asset) : this.openAsset(basePath + File.separator + asset);
                }
            }
        }
        return null;
    }

    public WebCacheAssetLoader setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    // 预加载：扫描保存静态资源
    public WebCacheAssetLoader preload() {
        // Does nothing unless cacheOnly is set, so setCacheOnly(true) must come first.
        if (!cacheOnly) {
            return this;
        }
        // Scans only while the set is empty, so calls after a scan has filled it do not rescan.
        if (cachedPaths.size() == 0) {
            // 异步扫描assets目录下的静态资源
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanAssets(basePath);
                }
            }).start();
        }
        return this;
    }

    public void stop() {
        // The scan loop sees the flag at its next check and exits. Only init clears the flag
        // again.
        stopped = true;
        if (cachedPaths != null && cachedPaths.size() > 0) {
            cachedPaths.clear();
        }
    }

    private void addCachedPath(String fullPath) {
        // Strips everything up to and including the first basePath plus separator. For example,
        // with basePath web, the entry web/js/app.js is stored as js/app.js.
        String filePath = basePath + File.separator;
        if (!TextUtils.isEmpty(basePath)) {
            int index = fullPath.indexOf(filePath);
            if (index >= 0) {
                fullPath = fullPath.substring(index + filePath.length());
            }
        }
        cachedPaths.add(fullPath);
    }

    /**
     * 扫描基础路径下的静态资源
     *
     * @param basePath 基础路径
     */
    private WebCacheAssetLoader scanAssets(String basePath) {
        // Breadth-first walk: a name whose list() is empty is cached as a file, and any other name
        // is queued as a directory. The top level is read in full before stopped is checked. Any
        // IOException ends the scan quietly and keeps whatever was cached so far.
        try {
            LinkedList<String> paths = new LinkedList<>();
            String[] list = context.getAssets().list(basePath);
            for (String name : list) {
                String cplPath = basePath + File.separator + name;
                String[] cplList = context.getAssets().list(cplPath);
                if (cplList.length == 0) {
                    addCachedPath(cplPath);
                } else {
                    paths.add(cplPath);
                }
            }
            while (!paths.isEmpty() && !stopped) {
                String cplPath = paths.removeFirst();
                String[] cplList = context.getAssets().list(cplPath);
                if (cplList.length == 0) {
                    this.addCachedPath(cplPath);
                } else {
                    for (String string : cplList) {
                        String[] fileList = context.getAssets().list(cplPath + File.separator + string);
                        if (fileList.length == 0) {
                            this.addCachedPath(cplPath + File.separator + string);
                        } else {
                            paths.add(cplPath + File.separator + string);
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return this;
    }

    /**
     * Returns null when the asset cannot be opened. The caller must close the stream it gets back.
     */
    public InputStream openAsset(String assetPath) {
        try {
            return context.getAssets().open(assetPath);
        } catch (IOException ignored) {
        }
        return null;
    }
}
