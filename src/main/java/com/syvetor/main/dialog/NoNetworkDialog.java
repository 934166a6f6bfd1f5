/*
 * Opened only through showNoNetworkDialog, since the constructor is private. Its retry button
 * dismisses the dialog and then calls the listener's onRetry.
 */
package com.syvetor.main.dialog;

import android.app.Dialog;
import android.content.Context;

import com.syvetor.main.R;

import unnamed.NoNetworkListener;

/**
 * Tells the user there is no network; retry hands back to the listener.
 */
public class NoNetworkDialog extends Dialog {

    private NoNetworkDialog(Context context, NoNetworkListener listener) {
        super(context);
        setContentView(R.layout.main_dialog_no_network);
        findViewById(R.id.no_network_retry).setOnClickListener(v -> {
            dismiss();
            // A null listener just closes the dialog. A back press also closes it without calling
            // onRetry, because the dialog stays cancelable.
            if (listener != null) {
                listener.onRetry();
            }
        });
    }

    public static void showNoNetworkDialog(Context context, NoNetworkListener listener) {
        new NoNetworkDialog(context, listener).show();
    }
}
