/*
 * Checks ActionBarMenu.renderMenu, which takes a container and a JSON string. Each item in
 * "entries" becomes a child view, and a "header" with its own entries adds one more child, a
 * settings button whose click shows a PopupWindow listing the header texts in order. The test
 * renders three times into the same bar to check that a later render replaces the earlier children
 * and the popup's contents.
 */
package com.syvetor.business.web.actionbarmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.web.actionbarmenu.view.ActionBarMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionBarMenuTest {

    @Test
    public void theMenuShowsItsEntriesAndItsSettingsOpenInAPopup() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout bar = new LinearLayout(page);
        page.setContentView(bar);

        ActionBarMenu menu = new ActionBarMenu(page);
        // Two entries plus one header give 2 + 1 = 3 children.
        menu.renderMenu(bar, "{\"entries\":[{\"url\":\"/web/a\"},{\"url\":\"/web/b\"}],"
                + "\"header\":{\"entries\":[{\"text\":\"Refresh\",\"url\":\"/web/r\"},{\"text\":\"Share\",\"url\":\"/web/s\"}]}}");
        assertEquals(3, bar.getChildCount()); // two entries and the settings button

        // Index 2 is the settings button, placed after the two entries.
        bar.getChildAt(2).performClick();
        // The shadow application hands back the most recently shown PopupWindow, which here is the
        // settings popup just opened.
        PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(settings.isShowing());
        ViewGroup items = (ViewGroup) settings.getContentView();
        assertEquals("Refresh", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("Share", ((TextView) items.getChildAt(1)).getText().toString());

        settings.dismiss();

        // the page's next state brings other settings: the popup shows them
        menu.renderMenu(bar, "{\"entries\":[],\"header\":{\"entries\":[{\"text\":\"Help\",\"url\":\"/web/h\"}]}}");
        bar.getChildAt(0).performClick();
        items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, items.getChildCount());
        assertEquals("Help", ((TextView) items.getChildAt(0)).getText().toString());

        // a page without settings shows its entries only
        new ActionBarMenu(page).renderMenu(bar, "{\"entries\":[{\"url\":\"/web/a\"}]}");
        assertEquals(1, bar.getChildCount());
    }
}
