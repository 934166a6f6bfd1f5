/*
 * Shows toasts with a custom layout inflated from common_toast_image_view. The showToast variants
 * skip empty messages and run on the main thread through ThreadUtils2.runOrPostOnMain. Each one
 * first cancels the toast held in the shared static field and then stores its new toast there, so
 * only the latest is shown. The makeToast variants build a toast and return it without showing it
 * or storing it, so cancelToast does not reach them.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.syvetor.company.base.R;

import unnamed.ThreadUtils2;
import unnamed.ToastCompat;

public class ToastUtils {
    /**
     * This holds the last toast from showToast, and only showToast writes to it.
     */
    private static Toast toast;

    public static void showToast(final Context context, final String message) {
        if (TextUtils.isEmpty(message)) return;

        ThreadUtils2.runOrPostOnMain(new Runnable() {
            @Override
            public void run() {
                // Cancelling before the new toast is created stops toasts from queuing behind one
                // another.
                cancelToast();
                // The application context is used so that the static field does not hold an
                // Activity; the empty text is replaced by the custom view below.
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                // ToastCompat.hookHandler is applied only on API level 25 (N_MR1).
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat.hookHandler(toast);
                }
                toast.setView(createToastView(context, message));
                toast.show();
            }
        }, false);

    }

    public static void showToast(final Context context, final String message, final boolean longDuration) {
        if (TextUtils.isEmpty(message)) return;

        ThreadUtils2.runOrPostOnMain(new Runnable() {
            @Override
            public void run() {
                cancelToast();
                toast = Toast.makeText(context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat.hookHandler(toast);
                }
                toast.setView(createToastView(context, message));
                toast.show();
            }
        }, false);

    }

    /**
     * A null text becomes "" before the toast is built.
     */
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        if (text == null) {
            text = "";
        }
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.hookHandler(toast);
        }
        View toastView = createToastView(context, text);
        toast.setView(toastView);
        return toast;
    }

    private static View createToastView(Context context, CharSequence text) {

        // The layout is inflated without a parent, and its TextView with id text receives the
        // message.
        View toastView = LayoutInflater.from(context).inflate(R.layout.common_toast_image_view, null);
        final TextView toastText = (TextView) toastView.findViewById(R.id.text);
        toastText.setText(text);
        return toastView;
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return makeToast(context, context.getResources().getText(resId), duration);
    }

    /**
     * This cancels only the toast that showToast stored; it does nothing if no toast has been
     * shown yet.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
