/*
 * Walks the launch path and prints each screen it reaches. LaunchActivity is built from a launcher
 * intent, the privacy dialog's positive button is tapped, and each activity that the current one
 * starts is built in turn from its recorded intent. A screen started for a result that has
 * finished hands its result code back to its caller, which then becomes current again. Each screen
 * is printed as the visible texts collected by walking its window's view tree.
 */
package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user would (README: mvn -B -q test -Dtest=StartApp): the Application from the manifest,
 * the launcher activity, consent agreed, then each screen it reaches, printed with what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        show(activity);
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("  dialog: " + texts(privacy.getWindow().getDecorView()));
        System.out.println("  -> tap Agree");
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next;
        // The loop ends when the current activity has recorded no further start. The request code
        // check below separates starts that return a result from plain ones.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            Activity caller = activity;
            try {
                // The class is looked up by the component name the intent carries, so any activity
                // of the app on the path can be built.
                activity = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName())
                        .asSubclass(Activity.class), next.intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            show(activity);
            // A result goes back only for a start with a non-negative request code, and only once
            // the started screen has finished. The caller then becomes current again and may start
            // the next screen.
            if (next.requestCode >= 0 && activity.isFinishing()) {
                // The original intent is passed as the request, with the started screen's result
                // code and no result data.
                shadowOf(caller).receiveResult(next.intent, shadowOf(activity).getResultCode(), null);
                activity = caller;
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog still showing at the end is printed, unless it is the privacy dialog that was
        // already printed.
        if (dialog != null && dialog.isShowing() && dialog != privacy) {
            System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    private static void show(Activity activity) {
        String texts = texts(activity.getWindow().getDecorView());
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "")
                + "  shows: " + (texts.isEmpty() ? "(its theme's window only)" : texts));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A visible TextView adds its text in brackets, or its hint when it has no text.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            out.append('[').append(text.length() > 0 ? text : ((TextView) view).getHint()).append("] ");
        }
        // Children are visited depth first in index order. A hidden ViewGroup is still walked;
        // only a hidden TextView's own text is skipped.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
