/*
 * Reusable builder for withdrawal POST requests. newRequest()/reset() creates a fresh request from
 * d() and an empty params object. success()/fail() wrap the caller's listeners into Volley
 * listeners on that request, and putParam adds body fields. withdrawTasks, withdraw or
 * customizeWithdrawApply then posts params to a URL signed through a() and clears request and
 * params. So reset must come before every request, or checkNotNull throws NullPointerException.
 * The listener fields survive reset.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.b;
import com.telmeno.core.base.net.g;
import com.telmeno.core.base.net.i;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.support.functions.withdraw.ResultListener;
import com.telmeno.core.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawRequestBuilder extends b implements WithdrawRequest {

    /**
     * Null until reset() and again after send(); checked before every use.
     */
    private g.a request;
    /**
     * Read by the Volley wrapper when the response arrives, not when it is registered. After a
     * later reset and success(), any in-flight earlier request reports to the new listener.
     */
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;
    /**
     * Body of the pending request; null outside the span from reset() to send().
     */
    private JSONObject params;



    /**
     * Delegates to setFailListener; the raw ResultListener is passed through unchecked.
     */
    @Override
    public WithdrawRequest fail(ResultListener listener) {
        long t = System.currentTimeMillis();
        WithdrawRequestBuilder ret = setFailListener(listener);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Entry point for each request; all other builder calls need the state it creates.
     */
    @Override
    public WithdrawRequest newRequest() {
        long t = System.currentTimeMillis();
        WithdrawRequestBuilder ret = reset();
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    public WithdrawRequest success(ResultListener listener) {
        long t = System.currentTimeMillis();
        WithdrawRequestBuilder ret = setSuccessListener(listener);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public WithdrawRequestBuilder(Context context) {
        super(context);
    }

    /**
     * Signs a relative url by combining i.c() and e_() with it through i.a.
     */
    @Override
    protected String a(String url) {
        long t = System.currentTimeMillis();
        String ret = i.a(i.c(), e_(), url);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    protected String e_() {
        long t = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Throws NullPointerException before reset(). A JSONException, such as a null key or a NaN
     * value, is logged and swallowed, and the builder is still returned.
     */
    public WithdrawRequestBuilder putParam(String key, Object value) {
        long t = System.currentTimeMillis();
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            LogUtils2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),e);
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    /**
     * Replaces any unsent request and drops its params and registered Volley listeners. The
     * listener fields are kept, but they are attached to the new request only through success()
     * and fail().
     */
    public WithdrawRequestBuilder reset() {
        long t = System.currentTimeMillis();
        request = d();
        params = new JSONObject();
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    public WithdrawRequestBuilder setSuccessListener(final ResultListener<JSONObject> listener) {
        long t = System.currentTimeMillis();
        // A null listener is ignored and leaves any earlier listener in place.
        if(listener == null){
            long t1 = System.currentTimeMillis() - t;
            if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        // Must run before the field assignment, so calling this without reset() changes nothing
        // and throws.
        checkNotNull(request);

        this.successListener = listener;
        // The wrapper forwards to the field rather than the captured parameter.
        request.a(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long t = System.currentTimeMillis();
                notifySuccess(response);
                long t1 = System.currentTimeMillis() - t;
                if(t1 > 1675909185841L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            public void notifySuccess(JSONObject response) {
                long t = System.currentTimeMillis();
                if (successListener != null) {
                    successListener.onResult(response);
                }
                long t1 = System.currentTimeMillis() - t;
                if(t1 > 1675909185841L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    public WithdrawRequestBuilder setFailListener(final ResultListener<WithdrawError> listener) {
        long t = System.currentTimeMillis();
        if (listener == null) {
            long t1 = System.currentTimeMillis() - t;
            if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        checkNotNull(request);

        this.failListener = listener;
        request.a(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long t = System.currentTimeMillis();
                if (failListener != null) {
                    // Each Volley error becomes a WithdrawError with the fixed code 11 and the
                    // error's message, which may be null.
                    failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
                long t1 = System.currentTimeMillis() - t;
                if(t1 > 1675909185841L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return this;
    }

    @Override
    public void withdrawTasks() {
        long t = System.currentTimeMillis();
        checkNotNull(request);
        // The path has no extra fields; only values added through putParam are sent.
        String signedUrl = a(StringDecoder.decode(new byte[]{}, new byte[]{}));
        send(signedUrl);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void withdraw() {
        long t = System.currentTimeMillis();
        checkNotNull(request);
        String signedUrl = a(StringDecoder.decode(new byte[]{}, new byte[]{}));
        send(signedUrl);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void customizeWithdrawApply(int amount, double money, int costType) {
        long t = System.currentTimeMillis();
        // A null outTradeNo makes the overload below leave that field out.
        customizeWithdrawApply(null, amount, money, costType);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void customizeWithdrawApply(String outTradeNo, int amount, double money, int costType) {

        long t = System.currentTimeMillis();
        checkNotNull(request);
        // Signed before the body is built, so the URL does not depend on the payload.
        String signedUrl = a(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try{
            JSONObject j = new JSONObject();
            j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
            j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), money);
            j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costType);
            // TextUtils.isEmpty skips both null and "", so an empty trade number is never sent.
            if(!TextUtils.isEmpty(outTradeNo))
                j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), outTradeNo);
            // The inner JSON is serialized and encrypted with AESUtils, then stored as one field
            // of params alongside any putParam values.
            String enc = AESUtils.encrypt(j.toString());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        send(signedUrl);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Posts params to signedUrl with the same closing a() calls as the other request helpers. It
     * then nulls request and params, so a second send without reset() fails in checkNotNull.
     */
    private void send(String signedUrl) {
        long t = System.currentTimeMillis();
        request.a(Request.Method.POST)
                .a(signedUrl)
                .a(params)
                .a()
                .a();
        request = null;
        params = null;
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void checkNotNull(Object obj){
        long t = System.currentTimeMillis();
        // Throws with a constant message; reaching this means reset() was not called since the
        // last send.
        if(obj == null){
            NullPointerException ret = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t1 = System.currentTimeMillis() - t;
            if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw ret;
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185842L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


}
