/*
 * An immutable code-and-message pair; dealByVolleyError turns any Volley failure into one for the
 * error listeners.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/**
 * 通用结果：code 和 msg。请求失败时，服务端的业务错误带它的错误码，其他错误为 -1
 */
public class CommonResp {
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * A StarbabaServerError keeps its own code. Anything else becomes code -1 with the error's
     * message, or with a null msg. That includes a null error, since instanceof is false for null.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        return new CommonResp(-1, error == null ? null : error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
