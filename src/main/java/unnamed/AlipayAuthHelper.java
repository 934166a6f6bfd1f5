/*
 * Runs the Alipay authorization flow: it requests auth parameters from the app's main service,
 * decrypts them, hands them to the Alipay SDK's AuthTask and maps the outcome onto an
 * AlipayAuthListener. login issues the request; handleAuthResult runs on a response, and network
 * errors go to notifyVolleyError. The outcomes handleAuthResult picks, and the failures caught or
 * reported through notifyVolleyError, reach the listener through the notify helpers, each of which
 * ignores a null listener.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The status and value constants below are compared in handleAuthResult against the parsed
     * AuthTask result to choose success, cancel or a specific failure.
     */
    private static final String resultSuccessCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String resultCancelCode = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String resultProcessingCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String resultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String resultSuccessValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String resultErrorValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String resultDefaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void login(Activity activity, AlipayAuthListener listener) {
        try {
            // Only exceptions thrown while issuing the request are caught here; anything thrown
            // later inside the response callbacks is outside this try.
            ServiceManager.getInstance().getMainService().requestAlipayAuthInfo(object -> {
                handleAuthResult(listener, activity, object);
            }, e -> {
                notifyVolleyError(listener, e);
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void handleAuthResult(AlipayAuthListener listener, Activity activity, JSONObject object) {
        JSONObject data = object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
        // A response without the expected data object ends as failure before any decoding or SDK
        // call.
        if (data == null) {
            notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String pid = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty encoded payload is rejected here, so Base64 decoding and decryption only run on
        // non-empty input.
        if (TextUtils.isEmpty(pid)) {
            notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The auth info arrives encrypted and Base64-encoded
        byte[] decodeByte = CryptoUtil.decryptBytes(Base64.decode(pid, 0));
        String orderInfo = new String(decodeByte, StandardCharsets.UTF_8);
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map<String, String> result = new AuthTask(activity).authV2(orderInfo, true);
        com.telmeno.core.support.commonsdk.aliapi.b authResult = new com.telmeno.core.support.commonsdk.aliapi.b(result, true);
        String resultStatus = authResult.a();
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + authResult.g() + StringDecoder.decode(new byte[]{}, new byte[]{}) + authResult.b());
        // Success needs both the status code and the result value to match, and both fields passed
        // to AlipayAuthBean to be non-empty; a success status with either field empty still ends
        // as failure.
        if (TextUtils.equals(resultStatus, resultSuccessCode) && TextUtils.equals(authResult.e(), resultSuccessValue)) {
            if (!TextUtils.isEmpty(authResult.g()) && !TextUtils.isEmpty(authResult.b())) {
                notifySuccess(listener, new AlipayAuthBean(authResult.g(), authResult.b()));
            } else {
                LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Outside success, the cancel code maps to onCancel; the processing status is tested
            // before the error value, and every remaining case falls through to a generic failure
            // message.
            if (TextUtils.equals(resultStatus, resultCancelCode)) {
                // 支付宝用户取消
                notifyCancel(listener);
            } else {
                if (TextUtils.equals(resultStatus, resultProcessingCode)) {
                    notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(authResult.e(), resultErrorValue)) {
                    notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    notifyFailure(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * getMessage can return null, in which case the listener receives a null message.
     */
    private static void notifyVolleyError(AlipayAuthListener listener, VolleyError e) {
        notifyFailure(listener, e.getMessage());
    }

    private static void notifySuccess(AlipayAuthListener listener, AlipayAuthBean data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    private static void notifyCancel(AlipayAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Because this skips a null listener, callers of login may pass null and simply get no
     * notification.
     */
    private static void notifyFailure(AlipayAuthListener listener, String msg) {
        if (listener != null) {
            listener.onFailure(msg);
        }
    }
}
