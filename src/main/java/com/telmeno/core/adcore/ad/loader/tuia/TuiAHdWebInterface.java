/*
 * Exposes two JavaScript-callable methods to a WebView page under the name NAME_INTERFACE. reward
 * sets the static NativeAdLoader.rewardFinished flag and logs the extra string the page passes in.
 * close asks the hosting container to close and logs the call. Methods marked @JavascriptInterface
 * are called on the WebView's bridge thread, not the UI thread.
 */
package com.telmeno.core.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.BaseJsInterface;
import com.syvetor.business.web.BaseWebCallback;

import unnamed.AppLogger;
import unnamed.NativeAdLoader;

public class TuiAHdWebInterface extends BaseJsInterface {

    public static final String NAME_INTERFACE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public TuiAHdWebInterface(Context context, WebView webView, BaseWebCallback container) {
        super(context, webView, container);
    }

    @JavascriptInterface
    public void reward(String extra) {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        // This is global static state shared with NativeAdLoader. It is set whatever the content
        // of extra, including null.
        NativeAdLoader.rewardFinished = true;
        AppLogger.logInfo(NAME_INTERFACE, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909185957L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @JavascriptInterface
    public void close() {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        BaseWebCallback container = getContainer();
        // The container may be absent; in that case only the log line is written.
        if (container != null) {
            container.close();
        }
        AppLogger.logInfo(NAME_INTERFACE, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909185957L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
