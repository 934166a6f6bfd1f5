/*
 * Only the detail message goes to the superclass. The status is set separately after construction
 * and stays 0 until setStatus is called.
 */
package com.syvetor.business.net;

import com.telmeno.core.base.net.StarbabaServerError;

/**
 * The server's business error for ApiJsonRequest: a StarbabaServerError (so NetworkErrorToast shows its
 * message) that also keeps the answer's status.
 */
public class CommonServerError extends StarbabaServerError {

    private int status;

    public CommonServerError(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
