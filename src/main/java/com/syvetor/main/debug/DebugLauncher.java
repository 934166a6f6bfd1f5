/*
 * Builds and shows a dialog with one checkbox bound to DebugFlags, an OK button that only closes
 * it, and a neutral button that starts DebugAdShowActivity.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.syvetor.main.R;

import unnamed.DebugFlags;

/**
 * The debug page: switches the app's debug mode and opens the ad show page.
 */
public class DebugLauncher {

    public static void open(Activity activity) {
        // The checkbox starts from DebugFlags.getEnabled() and writes each toggle at once, so
        // closing the dialog any way keeps the change.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.main_debug_title)
                .setMultiChoiceItems(new CharSequence[]{activity.getString(R.string.main_debug_mode)},
                        new boolean[]{DebugFlags.getEnabled()},
                        (dialog, which, checked) -> DebugFlags.setEnabled(checked))
                .setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(R.string.main_debug_ad_show,
                        (dialog, which) -> activity.startActivity(new Intent(activity, DebugAdShowActivity.class)))
                .show();
    }
}
