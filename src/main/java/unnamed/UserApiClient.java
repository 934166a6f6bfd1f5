/*
 * A singleton whose public methods each pick a path and a data object and hand both to post. post
 * wraps the data into the device-info body and queues a Volley POST on the default queue. Paths
 * and keys come from StringDecoder on each call. Every method throws if building the JSON fails,
 * before anything is sent.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.syvetor.business.net.ApiJsonRequest;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.VolleyQueues;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * The main service's calls to the app's backend: each posts the device info and its data to its path.
 */
public class UserApiClient {
    private static final UserApiClient INSTANCE = new UserApiClient();

    public static UserApiClient getInstance() {
        return INSTANCE;
    }

    public void postWithPhone(ActionEvent event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // fastjson serializes the event's public fields and the string is reparsed into org.json,
        // since post takes an org.json object.
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(JSON.toJSONString(event)), listener, errorListener);
    }

    public void postUserInfo(ActionEvent event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(JSON.toJSONString(event)), listener, errorListener);
    }

    public void bindAlipay(AlipayAuthBean authBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The same conversion as above, for the authorization bean.
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(JSON.toJSONString(authBean)), listener, errorListener);
    }

    public void postBasic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The three calls with no arguments send an empty data object and differ only by their
        // paths.
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(), listener, errorListener);
    }

    public void postWithLoginState(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(), listener, errorListener);
    }

    public void postCommon(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(), listener, errorListener);
    }

    public void postWithValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The one value goes under a single key inside the data object.
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value), listener, errorListener);
    }

    public void postWithCode(int code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The same shape as postWithValue, with an int that org.json stores as a number.
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject().put(StringDecoder.decode(new byte[]{}, new byte[]{}), code), listener, errorListener);
    }

    private void post(String path, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        Context context = AppUtils2.getApplication();
        // The device info is the top-level body and the caller's data is nested under one more
        // key, so the server gets both in one object.
        JSONObject body = RequestParams.buildWrappedDeviceInfo(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        // The request goes on the shared default queue; its answer comes back on listener or
        // errorListener.
        VolleyQueues.getDefaultQueue(context).add(new ApiJsonRequest(ApiJsonRequest.METHOD_POST,
                RequestParams.prefixWithHost(path, false), body, listener, errorListener));
    }
}
