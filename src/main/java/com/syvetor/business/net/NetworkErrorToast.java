/*
 * Turns a failed request into a short toast and reports whether the failure was a Volley error.
 * Both entry points pass their input to showErrorMessage. It picks a string resource by the
 * error's Volley subtype and falls back to the generic network message when the text is blank. It
 * then shows the toast at once on the main thread, or posts it there from any other thread. The
 * returned flag only says whether the error was a VolleyError; a toast is shown whenever the
 * context is non-null.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.telmeno.core.base.net.StarbabaServerError;

import unnamed.ThreadUtils2;

public class NetworkErrorToast {

    /**
     * Accepts any object, so callers can pass a listener's raw error. Anything that is not an
     * Exception, including null, counts as no error, which still shows the generic network message
     * and returns false.
     */
    public static boolean showErrorToast(Context context, Object obj) {
        Exception error = null;
        if (obj != null && obj instanceof Exception) {
            error = (Exception)obj;
        }
        return showErrorMessage(context, error, null);
    }

    public static boolean showExceptionToast(final Context context, Exception error) {
        return showErrorMessage(context, error ,null);
    }

    /**
     * errorMessage is only a fallback. When error is a VolleyError the caller's text is
     * overwritten, so it is shown only for null or non-Volley errors.
     */
    public static boolean showErrorMessage(Context context, Exception error, String errorMessage) {
        if (context == null) {
            return false;
        }
        boolean errorHandled = false;
        if (error != null && (error instanceof VolleyError)) {
            errorHandled = true;
            // Checked first, so the server-supplied message wins over the fixed resource strings
            // chosen by the later branches.
            if (error instanceof StarbabaServerError) {
                errorMessage = ((StarbabaServerError)error).getMessage();
            } else if (error instanceof TimeoutError) {
                errorMessage = context.getString(R.string.network_error_timeout_tips);
            } else if (error instanceof ServerError) {
                errorMessage = context.getString(R.string.network_error_server_error_tips);
            } else if (error instanceof ParseError) {
                errorMessage = context.getString(R.string.network_error_parse_error_tips);
            } else if (error instanceof NetworkError) {
                // NetworkError, AuthFailureError and any other Volley error all end on the same
                // generic network message.
                errorMessage = context.getString(R.string.net_work_error);
            } else if (error instanceof AuthFailureError) {
                errorMessage = context.getString(R.string.net_work_error);
            } else {
                errorMessage = context.getString(R.string.net_work_error);
            }
        }
        // Covers a null or whitespace-only server message and a null caller message. For example,
        // "  " trims to empty and becomes the generic text.
        if (errorMessage == null || TextUtils.isEmpty(errorMessage.trim())) {
            errorMessage = context.getString(R.string.net_work_error);
        }
        // Toasts are shown from the main looper. Elsewhere the message is copied into a final
        // local so the posted Runnable can read it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeToast(context, errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            final String msg = errorMessage;
            ThreadUtils2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeToast(context, msg, Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        return errorHandled;
    }

}
