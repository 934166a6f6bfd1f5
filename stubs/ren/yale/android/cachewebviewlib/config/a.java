/*
 * Stand-in for CacheWebView's extension config (not served): the file extensions whose resources are cached.
 */
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class a {
    private final Set<String> extensions = new HashSet<>();

    public a e(String extension) {
        extensions.add(extension.toLowerCase(Locale.ROOT));
        return this;
    }

    public boolean b(String extension) {
        return extensions.contains(extension.toLowerCase(Locale.ROOT));
    }
}
