/*
 * Volley error for a business failure the server reported, carrying its code and a user message.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * A business error the server answered with: its error code and the message meant for the user.
 */
public class StarbabaServerError extends VolleyError {

    private int errorCode;
    private String message;

    public StarbabaServerError() {
    }

    public StarbabaServerError(String detail) {
        super(detail);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // A message set through setMessage wins. Without one, the detail given to the constructor
        // is returned, or null.
        return message != null ? message : super.getMessage();
    }
}
