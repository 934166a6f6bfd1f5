/*
 * Uses the same dialog activity and local server as the other dialog web page test, but counts
 * postUrl calls and drives more bridge jobs: clipboard copy and read, an ad tip shown while an ad
 * is on screen, and ad dialogs. pageCalls here idles the main looper for 200 ms after each call,
 * so posted work and callbacks run before the assertions. The field helper reads fields by
 * reflection up the superclass chain to reach the listener the bridge registered for an ad, so the
 * test can report the ad SDK's events itself.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.AdTipView;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import unnamed.LocalServer;

/** The dialog web page as a user meets it: its load, and what its page asks of the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX,
        shadows = WebPageJobsTest.PostCountingWebView.class)
public class WebPageJobsTest {

    @Implements(WebView.class)
    public static class PostCountingWebView extends ShadowWebView {
        /**
         * Counts postUrl calls on one WebView; each test builds a new activity and WebView, so the
         * count starts at 0.
         */
        int posts;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            posts++;
        }
    }

    private CommonDialogWebViewActivity activity;
    private WebView webView;

    @Before
    public void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        ARouter.init(app);
        Intent intent = new Intent(app, CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, LocalServer.url() + "dialog");
        activity = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.dialog_webview);
    }

    private String pageCalls(String method, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, method, args);
        // Only work posted with a delay of 200 ms or less runs before the answer is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return answer;
    }

    private static Object field(Object owner, String name) throws Exception {
        // The loop has no condition: it ends with a return once some class declares the field, or
        // with a throw once Object has been searched. For field(activity, "webAppInterface"), the
        // activity's own class is tried first, then each superclass in turn.
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // Once the class just searched has no superclass, the last NoSuchFieldException is
                // rethrown.
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    @Test
    public void thePageIsPostedOnceAndItsContentShowsWhenLoadedWithTheNetworkUp() {
        // Setup must post the page exactly once.
        assertEquals(1, ((PostCountingWebView) shadowOf(webView)).posts);
        // Robolectric loads nothing, so progress is reported by hand, midway and then complete.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(activity.findViewById(R.id.no_data_view).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aTextCopiedByThePageIsReadBackFromTheClipboard() throws Exception {
        // The copy and the read go through the same Robolectric clipboard, so the second call can
        // find the text from the first.
        pageCalls("copyToClipboard", "{\"\":\"GIFT-42\"}");
        pageCalls("getClipboardText", "{\"_cb\":\"cb3\"}");
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // The read must be a final answer (",true)") that carries the copied text.
        assertTrue(script, script.startsWith("cb3(") && script.contains("GIFT-42") && script.endsWith(",true)"));
    }

    @Test
    public void theAdTipShowsWhileTheAdIsShownAndGoesWhenItCloses() throws Exception {
        // the page loads the ad, then asks to show it with a tip (the ad id, tip and icon keys are all hidden: "")
        pageCalls("loadAdSdk", "{\"\":\"ad-1\",\"_cb\":\"cb4\"}");
        pageCalls("showAd", "{\"\":\"ad-1\"}");
        // Chain: the activity's webAppInterface, its mVideoAdSupport, that object's "workers" map
        // keyed by ad id, then the worker's listener; renaming any of these fields breaks the
        // test.
        Object bridge = field(field(activity, "webAppInterface"), "mVideoAdSupport");
        IAdListener sdk = (IAdListener) field(((Map<?, ?>) field(bridge, "workers")).get("ad-1"), "listener");
        View content = activity.findViewById(android.R.id.content);

        // Calling the listener directly stands in for the ad SDK's report.
        sdk.onAdShowed(); // what the ad SDK reports once the ad is on screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The tip view is found by a tag equal to AdTipView's class name.
        View tip = content.findViewWithTag(AdTipView.class.getName());
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("ad-1", ((TextView) tip.findViewById(com.syvetor.business.R.id.tv_tip)).getText().toString());

        sdk.onAdClosed();
        // The tip is expected to be gone right after onAdClosed, with no looper idling in between.
        assertNull(content.findViewWithTag(AdTipView.class.getName()));
    }

    @Test
    public void aDialogWithAnAdPositionShowsItsBannerAfterADialogWithout() throws Exception {
        // A dialog without adPosition comes first, so the banner check below covers a dialog with
        // a position opened after one that has none.
        pageCalls("showAdDialog", "{\"title\":\"Gift\",\"_cb\":\"cb5\"}");
        pageCalls("showAdDialog", "{\"title\":\"Gift\",\"adPosition\":\"7\",\"_cb\":\"cb6\"}");
        View dialog = activity.findViewById(android.R.id.content).findViewWithTag(AdDialogView.class.getName());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(com.syvetor.business.R.id.fl_banner_container).getVisibility());
    }
}
