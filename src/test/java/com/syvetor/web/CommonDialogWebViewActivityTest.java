/*
 * Opens CommonDialogWebViewActivity on a local server URL and checks how it loads the page and
 * answers the page's bridge calls. A WebView shadow records the URL and body passed to postUrl,
 * because the activity posts device params instead of merely loading the URL. The open method
 * wires LocalServer and initialises ARouter before the activity is built, and pageCalls reaches
 * the "dsbridge" JavaScript interface by reflection, as page script would. Answers sent back to
 * the page are read from the shadow's last evaluated JavaScript, which calls the callback named in
 * "_cb".
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import unnamed.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LocalServer.SANDBOX,
        shadows = CommonDialogWebViewActivityTest.PostRecordingWebView.class)
public class CommonDialogWebViewActivityTest {

    /** Robolectric's WebView fetches nothing; this one also keeps what a page is posted */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Both fields stay null until the activity posts; the tests read them after setup has
         * finished.
         */
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    private Application app;
    private ActivityController<CommonDialogWebViewActivity> controller;
    private CommonDialogWebViewActivity activity;
    private WebView webView;

    @Before
    public void open() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.wire(app);
        ARouter.init(app); // as the app's start does
        Intent intent = new Intent(app, CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_URL, LocalServer.url() + "dialog");
        // setup() runs the whole start-up sequence through resume and visible, so by the time it
        // returns the page has already been posted.
        controller = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.dialog_webview);
    }

    /** the page's `dsbridge.call(method, args)` */
    private String pageCalls(String method, String args) throws Exception {
        // The interface registered under "dsbridge" is fetched from the shadow; setAccessible lets
        // its public call(String, String) be invoked even if the declaring class is not public.
        Object bridge = shadowOf(webView).getJavascriptInterface("dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return (String) call.invoke(bridge, method, args);
    }

    /** the device params carry a signature made at each build (the hidden keys leave it alone under "") */
    private static void assertDeviceParams(JSONObject expected, JSONObject actual) throws Exception {
        // Only the key count and the 32-character hex entry are compared, because the signature
        // changes at each build and full equality would fail.
        assertEquals(expected.length(), actual.length());
        assertTrue(actual.toString(), actual.getString("").matches("[0-9a-f]{32}"));
    }

    @Test
    public void opensTheGivenUrlWithTheDeviceParams() throws Exception {
        PostRecordingWebView shadow = (PostRecordingWebView) shadowOf(webView);
        // The URL from the intent extra must be posted unchanged.
        assertEquals(LocalServer.url() + "dialog", shadow.postedUrl);
        JSONObject posted = new JSONObject(new String(shadow.postedData, StandardCharsets.UTF_8));
        // the post's keys are hidden strings (all ""), so the device params sit under "" within ""
        assertDeviceParams(RequestParams.buildDeviceInfo(app), posted.getJSONObject("").getJSONObject(""));
    }

    @Test
    public void aPageCallReachesTheBridgeAndIsAnswered() throws Exception {
        // getPheadString answers at once, so its return value is the device params' JSON text.
        assertDeviceParams(RequestParams.buildDeviceInfoSimple(activity, true),
                new JSONObject(pageCalls("getPheadString", "{}")));

        // getLastPageInfo answers through the callback named "cb1" instead, so the main looper
        // must be idled before the script shows up.
        pageCalls("getLastPageInfo", "{\"_cb\":\"cb1\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // A final answer ends with ",true)"; the ad failure below ends with ",false)", which the
        // test reads as the call staying open.
        assertTrue(script, script.startsWith("cb1(") && script.endsWith(",true)"));
    }

    @Test
    public void anAdThatCannotBeHadIsReportedToThePageAsFailed() throws Exception {
        pageCalls("loadAdSdk", "{\"_cb\":\"cb2\"}");
        // The ad load answers off the main path, so the test waits until some script has been
        // evaluated.
        LocalServer.await(() -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // the failure (status 2) goes to the page as progress, the page's call stays open
        assertTrue(script, script.startsWith("cb2(") && script.endsWith(",false)"));
        // substring(4) skips "cb2(" (4 characters) and lastIndexOf(',') drops ",false)"; wrapping
        // what remains as the value of "d" lets JSONObject parse it, and getString("d") yields the
        // inner JSON text. For cb2("{...}",false) the wrapped text is {"d":"{...}"}.
        JSONObject reported = new JSONObject(new JSONObject("{\"d\":" + script.substring(4, script.lastIndexOf(',')) + "}").getString("d"));
        assertEquals(2, new JSONObject(reported.getString("")).getInt(""));

        // the same ad loaded again answers the new call
        pageCalls("loadAdSdk", "{\"_cb\":\"cb3\"}");
        // Waiting for a "cb3(" prefix is needed because the cb2 script is already there, so a
        // plain non-null check would return at once.
        LocalServer.await(() -> shadowOf(webView).getLastEvaluatedJavascript().startsWith("cb3("));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("cb3("));
    }

    @Test
    public void aRetryAfterATimeoutShowsThePageOnceItLoads() {
        ViewGroup errorView = activity.findViewById(R.id.no_data_view);
        // Nothing reports load progress, so after 30 simulated seconds the error view is expected
        // to be visible.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, errorView.getVisibility());

        errorView.getChildAt(1).performClick(); // retry
        // Robolectric loads nothing, so the test reports 100% progress itself by calling the
        // chrome client.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void closeFinishesThePage() throws Exception {
        pageCalls("close", "{}");
        // The page's close call has to finish the activity.
        assertTrue(activity.isFinishing());
    }
}
