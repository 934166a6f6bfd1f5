/*
 * Stand-in for CacheWebView's CacheType (the library is not served): NORMAL follows the HTTP cache headers,
 * FORCE keeps configured resources in the cache regardless.
 */
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL, FORCE
}
