/*
 * Parses the map an Alipay auth call returns. resultStatus is read directly, and the result text
 * is split on & into key=value pairs, from which three keys are kept.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及 result 里的 result_code、auth_code、user_id
 */
public class b {
    private final String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    public b(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        // With no result text, only resultStatus is set and the other three fields stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first =, so a value may itself contain =. Pairs without any = are
            // skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            // Example: with removeBrackets, auth_code="abc" yields abc. Unquoted values and a lone
            // quote character are kept as they are.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            // A repeated key keeps its last value, and other keys are ignored.
            switch (pair.substring(0, eq)) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
                default:
                    break;
            }
        }
    }

    /** resultStatus */
    public String a() {
        return resultStatus;
    }

    /** auth_code */
    public String b() {
        return authCode;
    }

    /** result_code */
    public String e() {
        return resultCode;
    }

    /** user_id */
    public String g() {
        return userId;
    }
}
