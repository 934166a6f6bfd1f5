/*
 * A non-cancelable dialog whose single button dismisses it and then runs the relaunch action. Back
 * presses and outside taps do not close it.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.syvetor.main.R;

/**
 * Shown when the device activation failed: the only way on is to relaunch the app.
 */
public class LaunchAppFailDialog extends Dialog {

    public LaunchAppFailDialog(Activity activity, Runnable onRelaunch) {
        super(activity);
        setContentView(R.layout.main_dialog_launch_fail);
        setCancelable(false);
        findViewById(R.id.launch_fail_relaunch).setOnClickListener(v -> {
            dismiss();
            onRelaunch.run();
        });
    }
}
