/*
 * Stand-in for the Alipay SDK's AuthTask (not served): no Alipay app or account exists on this host, so every
 * authorization ends as the user cancelling it (resultStatus 6001), as the SDK reports it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Ignores authInfo and returns at once; Alipay's authV2 blocks until the authorization ends.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "user cancelled");
        return result;
    }
}
