package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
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

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private LaunchActivity launchAndAgree() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void networkOff() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void lastSync(int daysAgo) {
        PrefsManager prefs = PrefsManager.openSecondary(RuntimeEnvironment.getApplication());
        prefs.putString("", DateUtils.formatAsDate(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        prefs.commit2();
    }

    @Test
    public void consentThenActivationOpensMainAndStoresTheAnswer() {
        LaunchActivity activity = launchAndAgree();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(1, AppPrefs.getInstance().getRetryCount());
    }

    @Test
    public void failedActivationOffersRelaunchInsteadOfMain() {
        networkOff();
        LaunchActivity activity = launchAndAgree();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LaunchAppFailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recentSyncOpensMainWithoutWaitingForActivation() {
        networkOff();
        lastSync(1);
        LaunchActivity activity = launchAndAgree();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncOlderThan55DaysMustActivateAgain() {
        networkOff();
        lastSync(60);
        LaunchActivity activity = launchAndAgree();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LaunchAppFailDialog);
    }

    @Test
    public void decliningConsentClosesTheApp() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
