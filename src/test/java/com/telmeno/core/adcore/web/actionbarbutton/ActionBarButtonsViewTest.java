/*
 * Checks two ways of showing action bar buttons parsed by fastjson into ActionBarButtonList:
 * ActionBarButtonsView.bindButtons and ActionBarButtonRenderer.render, each given a bar and a web
 * view. With "moreType" true the buttons collapse into one "more" child whose click shows a
 * PopupWindow listing them; tapping an item runs its "javascript" in the web view and closes the
 * popup. A second bind or render on the same bar must replace the listed buttons. The last test
 * serves a generated PNG from LocalServer.SERVER for buttons of types 0 and 2 and waits until both
 * images are set.
 */
package com.telmeno.core.adcore.web.actionbarbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonRenderer;
import com.telmeno.core.R;
import com.telmeno.core.adcore.web.actionbarbutton.view.ActionBarButtonsView;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalServer;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class ActionBarButtonsViewTest {

    @Test
    public void theMoreButtonListsThePageButtonsAndOneRunsItsScriptInThePage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout bar = new LinearLayout(page);
        page.setContentView(bar);
        DWebView webView = new DWebView(page);
        // SupportNonPublicField lets fastjson fill non-public fields; only "Refresh" has redPoint
        // set, so the more button's red point starts out visible.
        ActionBarButtonList buttons = JSON.parseObject("{\"moreType\":true,\"buttons\":["
                + "{\"type\":1,\"src\":\"Refresh\",\"javascript\":\"refresh()\",\"redPoint\":true},"
                + "{\"type\":1,\"src\":\"Share\",\"javascript\":\"share()\"}]}",
                ActionBarButtonList.class, Feature.SupportNonPublicField);

        ActionBarButtonsView view = new ActionBarButtonsView(page);
        view.bindButtons(buttons, bar, webView);
        // Both buttons collapse into a single "more" child.
        assertEquals(1, bar.getChildCount());
        View more = bar.getChildAt(0);
        assertEquals(View.VISIBLE, more.findViewById(R.id.redpoint).getVisibility());

        more.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup items = (ViewGroup) popup.getContentView();
        // Popup items follow the JSON order, so index 1 is "Share".
        assertEquals("Share", ((TextView) items.getChildAt(1).findViewById(R.id.text)).getText().toString());

        // Tapping "Refresh" has to evaluate its script, close the popup, and, since it held the
        // only red point, hide the more button's dot as INVISIBLE rather than GONE.
        items.getChildAt(0).performClick();
        assertEquals("refresh()", shadowOf(webView).getLastEvaluatedJavascript());
        assertFalse(popup.isShowing());
        assertEquals(View.INVISIBLE, more.findViewById(R.id.redpoint).getVisibility()); // no red point left

        // the page sets other buttons: the menu lists those
        view.bindButtons(helpOnly(), bar, webView);
        // Child 0 is the more button of the new bind, and its popup must list only "Help".
        bar.getChildAt(0).performClick();
        assertHelpOnly((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                R.id.text);
    }

    /**
     * One "Help" button in more mode, shared by both menu tests.
     */
    private static ActionBarButtonList helpOnly() {
        return JSON.parseObject("{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"Help\",\"javascript\":\"help()\"}]}",
                ActionBarButtonList.class, Feature.SupportNonPublicField);
    }

    /**
     * The item's text id is passed in because the two renderers' item layouts take it from
     * different R classes.
     */
    private static void assertHelpOnly(ViewGroup items, int textId) {
        assertEquals(1, items.getChildCount());
        assertEquals("Help", ((TextView) items.getChildAt(0).findViewById(textId)).getText().toString());
    }

    @Test
    public void theRenderersMoreMenuListsTheButtonsOfItsLatestRender() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout bar = new LinearLayout(page);
        page.setContentView(bar);
        BaseWebView webView = new BaseWebView(page);
        ActionBarButtonRenderer renderer = new ActionBarButtonRenderer(page);
        // These buttons carry no scripts, because this test checks only which buttons the menu
        // lists after the second render.
        renderer.render(JSON.parseObject("{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"Refresh\"},"
                + "{\"type\":1,\"src\":\"Share\"}]}", ActionBarButtonList.class, Feature.SupportNonPublicField), bar, webView);

        renderer.render(helpOnly(), bar, webView);
        bar.getChildAt(0).performClick();
        assertHelpOnly((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                com.syvetor.business.R.id.text);
    }

    @Test
    public void iconButtonsShowTheirServedImagesAndATapRunsItsScript() throws Exception {
        Buffer png = new Buffer();
        // An 8x8 RGB image, all black since a new TYPE_INT_RGB image starts at zero, is written as
        // PNG into an okio Buffer.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png.outputStream());
        MockWebServer server = LocalServer.SERVER;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Each response gets a clone, because reading a Buffer consumes it; /share.png and
                // /gift.png receive the same image.
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(png.clone());
            }
        });
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout bar = new LinearLayout(page);
        page.setContentView(bar);
        DWebView webView = new DWebView(page);
        ActionBarButtonList buttons = JSON.parseObject("{\"buttons\":["
                + "{\"type\":0,\"src\":\"" + server.url("/share.png") + "\",\"javascript\":\"share()\"},"
                + "{\"type\":2,\"src\":\"" + server.url("/gift.png") + "\",\"text\":\"Gift\",\"javascript\":\"gift()\"}]}",
                ActionBarButtonList.class, Feature.SupportNonPublicField);

        new ActionBarButtonsView(page).bindButtons(buttons, bar, webView);
        // Without moreType each button gets its own child, in JSON order.
        ImageView share = bar.getChildAt(0).findViewById(R.id.icon);
        ImageView gift = bar.getChildAt(1).findViewById(R.id.icon);
        // Images load asynchronously, so the test waits until both drawables are set.
        LocalServer.await(() -> share.getDrawable() != null && gift.getDrawable() != null);
        assertNotNull(share.getDrawable());
        assertNotNull(gift.getDrawable());
        // The type 2 button also shows its "text" in text2.
        assertEquals("Gift", ((TextView) bar.getChildAt(1).findViewById(R.id.text2)).getText().toString());

        bar.getChildAt(1).performClick();
        // Tapping the second child must evaluate that button's "gift()".
        assertEquals("gift()", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
