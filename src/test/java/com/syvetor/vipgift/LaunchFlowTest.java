/*
 * Runs LaunchActivity under Robolectric through the consent dialog and the activation that
 * follows, and checks where each path lands. The helpers launch the activity and tap a dialog
 * button, capture request bodies as they are queued on the default Volley queue, cut the network,
 * and store a last sync date some days back. Together they cover agreeing, declining, failed
 * activation, a recent or old last sync, and a push payload in the launch intent. Outcomes are
 * read from started intents, the latest dialog, the finishing state and AppPrefs.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.syvetor.business.net.VolleyQueues;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private LaunchActivity launchAndAgree() {
        return launchAndTap(new Intent(Intent.ACTION_MAIN), AlertDialog.BUTTON_POSITIVE);
    }

    private LaunchActivity launchAndTap(Intent intent, int button) {
        // The consent dialog is expected right after setup, so the latest dialog is the one
        // tapped. Idling afterwards lets the tap's posted work, including any activation, run
        // before the caller asserts.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Call this before launching, so the listener is in place when the reports are queued. The
     * returned list fills while the launch runs and is read afterwards.
     */
    private static List<String> privacyReports() {
        List<String> bodies = new ArrayList<>();
        // Only REQUEST_QUEUED events are kept, so each request is recorded once, at the moment it
        // enters the queue.
        VolleyQueues.getDefaultQueue(RuntimeEnvironment.getApplication()).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                try {
                    bodies.add(new String(request.getBody()));
                } catch (AuthFailureError e) {
                    // getBody declares AuthFailureError, and the listener lambda cannot throw a
                    // checked exception, so it is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }
        });
        return bodies;
    }

    private static void networkOff() {
        Context app = RuntimeEnvironment.getApplication();
        // Null active network info makes the app see no connection, so activation cannot reach a
        // server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void lastSync(int daysAgo) {
        PrefsManager prefs = PrefsManager.openSecondary(RuntimeEnvironment.getApplication());
        // The long literal keeps the product in long: 60 days gives 5,184,000,000 ms, which is
        // beyond int's range.
        prefs.putString("", DateUtils.formatAsDate(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        prefs.commit2();
    }

    @Test
    public void consentThenActivationOpensMainAndStoresTheAnswer() {
        List<String> reports = privacyReports();
        LaunchActivity activity = launchAndAgree();
        // Both report bodies must be among those queued; the assertion message prints every
        // captured body if they are not.
        assertTrue(reports.toString(), reports.containsAll(List.of("{\"\":{\"\":0}}", "{\"\":{\"\":1}}")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After one agreed launch with successful activation, the stored count reads 1.
        assertEquals(1, AppPrefs.getInstance().getRetryCount());
    }

    @Test
    public void pushPayloadIsParsedAtLaunchAndItsSchemeHandedToMain() {
        // type and content are read under one hidden key (""): a payload of the scheme type hands on "" (no extra)
        String push = "{\"\":\"{\\\"\\\":\\\"\\\"}\"}";
        // The parser is checked on its own first, then the full launch with the same payload must
        // start MainActivity without passing that extra on.
        assertEquals("", PushSchemeParser.getInstance().parseScheme(new Intent().putExtra("", push)));
        LaunchActivity activity = launchAndTap(new Intent(Intent.ACTION_MAIN).putExtra("", push), AlertDialog.BUTTON_POSITIVE);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.hasExtra(""));
    }

    @Test
    public void failedActivationOffersRelaunchInsteadOfMain() {
        networkOff();
        LaunchActivity activity = launchAndAgree();
        // Offline, activation fails and LaunchAppFailDialog is shown instead of MainActivity being
        // started.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LaunchAppFailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recentSyncOpensMainWithoutWaitingForActivation() {
        networkOff();
        // A sync one day back is recent enough that MainActivity starts even though the network is
        // off.
        lastSync(1);
        LaunchActivity activity = launchAndAgree();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncOlderThan55DaysMustActivateAgain() {
        networkOff();
        // Sixty days is past the 55-day limit checked in PrefsRulesTest, so the offline launch
        // fails as if no sync had happened.
        lastSync(60);
        LaunchActivity activity = launchAndAgree();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LaunchAppFailDialog);
    }

    @Test
    public void decliningConsentIsReportedAndClosesTheApp() {
        List<String> reports = privacyReports();
        LaunchActivity activity = launchAndTap(new Intent(Intent.ACTION_MAIN), AlertDialog.BUTTON_NEGATIVE);
        // Declining queues its own report, then the activity finishes without starting another
        // screen.
        assertTrue(reports.toString(), reports.contains("{\"\":{\"\":2}}"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
