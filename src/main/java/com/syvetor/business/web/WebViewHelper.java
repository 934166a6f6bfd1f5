/*
 * Configures app WebViews with one common set of settings and keeps a process-wide list of weak
 * references to them, so later calls such as setBlockImagesForAll can reach every configured view
 * without keeping it alive. setupWebView applies the settings, registers the view through
 * trackWebView, removes named JavaScript interfaces on old API levels, enables analytics tracking
 * and saves the user agent. The other static methods decide whether a URL is loaded in the WebView
 * or handed to an Intent, post wrapped JSON, run JavaScript and tear a WebView down. The tracked
 * list is created lazily and is read or changed only while holding the class lock.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import unnamed.DeviceInfo;

import wendu.dsbridge.DWebView;

/**
 * 类说明：关于 Android WebView 的一些工具方法
 */

public class WebViewHelper {

    /**
     * Weak references to each WebView passed to trackWebView; null until the first registration.
     * Entries whose view was collected are pruned on a later trackWebView or setBlockImagesForAll
     * call.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * 对 WebView 进行一些通用的配置，建议所有的 WebView 都进行这些处理
     *
     * @param context   上下文
     * @param webView   WebView 对象
     * @param isDebuggable  WebView 是否开启调试功能
     */
    public static void setupWebView(Context context,
                                    final DWebView webView,
                                    boolean isDebuggable) {
        if (webView == null) {
            return;
        }

        // The debugging flag is a static WebView setting, so it applies to every WebView in the
        // process and not only this one; the call needs API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            DWebView.setWebContentsDebuggingEnabled(isDebuggable);
        }

        webView.setWebChromeClient(new WebChromeClient());

        final WebSettings settings = webView.getSettings();
        // With no settings object the method stops here, so such a view is not tracked, keeps its
        // interfaces and its user agent is not saved.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 开启对缩放功能的支持
        settings.setSupportZoom(true);
        // 设置缩放控件显示出来
        settings.setBuiltInZoomControls(true);
        // 去掉缩放控件
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        // 设置如何加载缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 禁用支持多窗口
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // context must be non-null here; the database directory is a private app directory whose
        // name comes from StringDecoder, created by getDir if it does not exist.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);

        // Registering here makes the view reachable from setBlockImagesForAll; calling
        // setupWebView twice on the same view still registers it once.
        trackWebView(webView);

        // 以兼容模式加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces(webView);

        //统计WebView
        SensorsTracker.enableWebTracking(webView);

        // Read after the settings above are applied, so the saved string is the user agent this
        // WebView reports.
        DeviceInfo.setSavedUserAgent(settings.getUserAgentString());

        // 设置视频可以不经过用户操作自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public static void trackWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        // Locking on the class keeps concurrent registrations and setBlockImagesForAll from
        // iterating and changing the list at the same time.
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Dead entries are gathered and removed after the loop, because removing inside a
            // for-each loop would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> removed = new ArrayList<>();
            for (WeakReference<DWebView> item : webViews) {
                if (item == null) {
                    removed.add(item);
                    continue;
                }
                DWebView findedWebView = item.get();
                if (findedWebView == null) {
                    // 释放掉了
                    removed.add(item);
                    continue;
                }
                // Identity check: an already tracked view returns at once, which also drops the
                // pruning gathered so far; with entries [dead, A], tracking A again leaves the
                // dead entry in place.
                if (item.get() == webView) {
                    return;
                }
            }
            webViews.removeAll(removed);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 对当前已经申请的WebView设置是否阻止加载网络图片
     *
     * @param isVisible 传给 setBlockNetworkImage 的值
     *                  true：阻止加载网络图片 ；false：加载网络图片；
     */
    public static void setBlockImagesForAll(boolean isVisible) {
        // Does nothing before the first trackWebView call. Each live view gets
        // setBlockNetworkImage(isVisible), so true blocks network images on all tracked views and
        // false allows them again; collected views are pruned in the same pass.
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> removed = new ArrayList<>();
            for (WeakReference<DWebView> item : webViews) {
                if (item == null) {
                    removed.add(item);
                    continue;
                }
                DWebView findedWebView = item.get();
                if (findedWebView == null) {
                    // 释放掉了
                    removed.add(item);
                    continue;
                }

                final WebSettings settings = findedWebView.getSettings();
                if (settings != null) {
                    settings.setBlockNetworkImage(isVisible);
                }
            }
            webViews.removeAll(removed);
        }
    }

    /**
     * 移除潜在安全风险点
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // On API 17 and above nothing is removed; below it, three interface names produced by
        // StringDecoder are removed from the view.
        if (Build.VERSION.SDK_INT < 17) {  //17以下才需要删除
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 对即将加载的 url 进行检查，部分 url 不适合使用 WebView 进行加载，应该进行拦截。
     *
     * @param context 上下文
     * @param url 即将加载的 url
     * @return 若 handleUrlScheme 方法对 url 进行了处理（不使用 WebView 加载，或者 `url` 不合法），则方法
     *          返回 true； 否则 url 可以使用 WebView 进行加载，方法返回 false
     */
    public static boolean handleUrlScheme(Context context, String url) {
        // URLs with either of these two prefixes return false so the WebView loads them; this
        // check runs before isInterceptedScheme and wins over it.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        // Intercepted prefixes return true without starting anything, so the URL is neither loaded
        // nor opened.
        if (isInterceptedScheme(url)) {
            // 表示不应该使用 WebView 请求 url
            return true;
        }

        // Any other URL goes into an Intent with a decoded action and the parsed Uri as data; if
        // no activity handles it or startActivity fails for any reason, the exception is swallowed
        // and the method still returns true.
        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }

        // 表示不应该使用 WebView 请求 url
        return true;
    }

    /**
     * True for null or for a URL that starts with any of four decoded prefixes; every other URL
     * gives false.
     */
    private static boolean isInterceptedScheme(String url) {
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * 对指定的 Url 使用 post 方式传递 json 字符串。处理方式：
     *     1. 将 json 对象包装到新的 json 对象中
     *     2. 将新的 json 字符串编码后，发送给服务器
     *
     * @param webView 将该 json 传递给 WebView 的 postUrl 处理
     * @param url  即将使用 post 方式的 Url
     * @param jsonObject 即将传递的 json 字符串对象
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject jsonObject) {
        // The body wraps jsonObject under one key beside two keys set to 0, for example {k1:0,
        // k2:0, k3:{...}}.
        JSONObject postObject = new JSONObject();

        try {
            postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception ex) {
            // A failing put is only printed; the request is still sent with whatever keys were
            // added before the failure.
            ex.printStackTrace();
        }

        // 编码名是隐藏字符串 (空)：按平台默认编码 (Android 上为 UTF-8)
        byte[] postData = postObject.toString().getBytes();

        webView.postUrl(url, postData);
        // The analytics helper gets the same URL and bytes after the request is started.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * 释放掉 WebView
     *
     * param webView 即将释放的 WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 15) {
                // Removing the view from its parent first keeps the layout from holding a WebView
                // that is about to be destroyed; child views are then cleared before destroy is
                // called.
                ViewGroup parentLayout = (ViewGroup)webView.getParent();
                if (parentLayout != null) {
                    parentLayout.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

   /**
     * 执行一段JS代码
     * @param webView  WebView
     * @param jsContent 要执行的js
     */
    public static void evaluateJs(BaseWebView webView, String jsContent) {
        try {
            // null, empty and whitespace-only scripts are skipped; exceptions raised by evaluation
            // are printed, not thrown.
            if (webView == null || jsContent == null ||TextUtils.isEmpty(jsContent.trim())) {
                return;
            }
            webView.evaluateJavascript(jsContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断url中是否包含特定的片段
     */
    public static boolean isSpecialUrl(String url) {
        if (url == null) {
            return false;
        }
        // True when either of two decoded fragments appears anywhere in the URL, not only at its
        // start.
        return (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

}
