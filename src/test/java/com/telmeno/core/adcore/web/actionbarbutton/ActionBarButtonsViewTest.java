package com.telmeno.core.adcore.web.actionbarbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.telmeno.core.R;
import com.telmeno.core.adcore.web.actionbarbutton.view.ActionBarButtonsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class ActionBarButtonsViewTest {

    @Test
    public void theMoreButtonListsThePageButtonsAndOneRunsItsScriptInThePage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout bar = new LinearLayout(page);
        page.setContentView(bar);
        DWebView webView = new DWebView(page);
        ActionBarButtonList buttons = JSON.parseObject("{\"moreType\":true,\"buttons\":["
                + "{\"type\":1,\"src\":\"Refresh\",\"javascript\":\"refresh()\",\"redPoint\":true},"
                + "{\"type\":1,\"src\":\"Share\",\"javascript\":\"share()\"}]}",
                ActionBarButtonList.class, Feature.SupportNonPublicField);

        new ActionBarButtonsView(page).bindButtons(buttons, bar, webView);
        assertEquals(1, bar.getChildCount());
        View more = bar.getChildAt(0);
        assertEquals(View.VISIBLE, more.findViewById(R.id.redpoint).getVisibility());

        more.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup items = (ViewGroup) popup.getContentView();
        assertEquals("Share", ((TextView) items.getChildAt(1).findViewById(R.id.text)).getText().toString());

        items.getChildAt(0).performClick();
        assertEquals("refresh()", shadowOf(webView).getLastEvaluatedJavascript());
        assertFalse(popup.isShowing());
        assertEquals(View.INVISIBLE, more.findViewById(R.id.redpoint).getVisibility()); // no red point left
    }
}
