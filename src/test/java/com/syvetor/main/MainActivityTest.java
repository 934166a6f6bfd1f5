/*
 * Starts MainActivity under Robolectric and checks two of its start paths. With VIP and debug mode
 * on, the first child of the content view is a DebugItem whose click opens a PasswordDialog. A
 * wrong password keeps that dialog open, while the input it accepts closes it and opens the debug
 * AlertDialog. With no active network, starting the activity shows NoNetworkDialog.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeViewOpensTheDebugPageOnlyWithThePassword() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both service flags are checked first, since the click path below is only expected with
        // both on.
        assertTrue(ServiceManager.getInstance().getMainService().isVipEnabled());
        assertTrue(ServiceManager.getInstance().getMainService().isDebugMode());
        DebugItem home = (DebugItem) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        home.performClick();
        // Idling lets the dialog shown from the click be recorded before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof PasswordDialog);

        ((EditText) password.findViewById(R.id.password_input)).setText("wrong");
        password.findViewById(R.id.password_confirm).performClick();
        // A rejected password leaves the dialog showing and opens nothing else.
        assertTrue(password.isShowing());

        ((EditText) password.findViewById(R.id.password_input)).setText("");
        password.findViewById(R.id.password_confirm).performClick();
        assertFalse(password.isShowing());
        AlertDialog debugPage = (AlertDialog) ShadowDialog.getLatestDialog();
        // The debug page is recognised by its title, compared against the resource string.
        assertEquals(activity.getString(R.string.main_debug_title), shadowOf(debugPage).getTitle().toString());
    }

    @Test
    public void withoutNetworkTheNoNetworkDialogShows() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to anything that asks
        // ConnectivityManager during the activity's start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoNetworkDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
