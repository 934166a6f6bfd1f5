/*
 * Follows the debug path from MainActivity to DebugAdShowActivity. DebugLauncher.open shows the
 * debug AlertDialog, its neutral button starts the ad page, and the recorded intent is used to
 * build that page. The page is checked for its web view and ad container. A long drag on the
 * pull-to-refresh web view must then produce no refresh state change at all.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.refreshlayout.RefreshListTest;
import com.syvetor.main.MainActivity;
import com.syvetor.main.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MultiPurposeListenerAdapter;
import unnamed.RefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class DebugAdShowActivityTest {

    @Test
    public void theDebugPageOpensTheAdShowPage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        DebugLauncher.open(home);
        AlertDialog debugPage = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is the one that leads to the ad show page.
        debugPage.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records started activities without launching them, so the intent is taken
        // from the shadow and the page is built by hand from it.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DebugAdShowActivity.class.getName(), opened.getComponent().getClassName());
        DebugAdShowActivity page = Robolectric.buildActivity(DebugAdShowActivity.class, opened).setup().get();
        assertFalse(page.isFinishing());
        assertNotNull(page.findViewById(R.id.webView));
        // getFeedAdContainer must return the very view the layout defines as fl_ad_container.
        assertEquals(page.findViewById(R.id.fl_ad_container), page.getFeedAdContainer());

        // the page offers no refresh: a pull does not start one (that nothing would finish)
        CommonPullToRefreshWebView pull = page.findViewById(R.id.webView);
        List<RefreshState> states = new ArrayList<>();
        // Any state change, even the start of a pull, would be recorded here.
        pull.setOnMultiPurposeListener(new MultiPurposeListenerAdapter() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        // A 600-pixel pull, longer than the one that starts a refresh in RefreshListTest.
        RefreshListTest.drag(pull, 100, 700);
        assertEquals(List.of(), states);
    }
}
