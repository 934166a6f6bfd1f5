/*
 * Posts JSON bodies to endpoints under one decoded base URL in two styles: the inherited
 * requestBuilder() chain ending in request(), and NetRequest.builder(context) ending in send().
 * The three encrypting methods collect fields into an inner object, stamp it with a value from
 * nextSequence, encrypt its JSON text with AESUtils.encrypt and post only the ciphertext under one
 * key. The sequence field is the only state the methods share, and it changes on every encrypted
 * send. Every method catches its exceptions and prints the stack trace, so results reach callers
 * only through the Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class EncryptedApiClient extends BaseNetController {

    /**
     * Seeded with the construction time in milliseconds plus a random UUID's int hash, which may
     * be negative; after that it changes only in nextSequence.
     */
    private long sequence;

    protected EncryptedApiClient(Context context) {
        super(context);
        sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    // Advances the sequence by the current nano time and returns the new value.
    private long nextSequence() {
        long s = System.currentTimeMillis();
        // The compound assignment stores and yields the new value in one step. Example: sequence
        // 1,000 and nanoTime 5,000 give 6,000, both stored and returned. Long addition wraps
        // silently on overflow.
        long next = sequence += System.nanoTime();
        long e = System.currentTimeMillis();
        // Prints the elapsed milliseconds with a decoded suffix only past the fixed threshold; the
        // returned value is unaffected.
        if (e - s > 1675909185822L) {
            System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return next;
    }

    @Override
    protected String getBaseUrl() {
        long start = System.currentTimeMillis();
        // Decoded on each call; every endpoint in this class is built against this value by
        // buildUrl.
        final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Posts an empty JSON object as the body, so only the endpoint and the listeners vary.
     */
    public void postRequest(Response.Listener<JSONObject> callback,
                            Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            requestBuilder().url(postUrl).json(body)
                    .success(callback).fail(errorCallback)
                    .method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postData(String data,
                            Response.Listener<JSONObject> callback,
                            Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject body = new JSONObject();
            // A null data removes the key, leaving an empty body.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            requestBuilder().url(postUrl).json(body).success(callback)
                    .fail(errorCallback).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the inner object from iu, an optional fee, data and the next sequence value, logs its
     * plain JSON at verbose level, then encrypts it and posts the ciphertext as the only field of
     * the outer body. A sequence value is consumed even if encryption or sending fails later.
     */
    public void postEncrypted(String data,
                              int iu, Double fee,
                              Response.Listener<JSONObject> callback,
                              Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject dataObj = new JSONObject();
            JSONObject log = new JSONObject();
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iu);
            // A null fee leaves its key out; otherwise toScaledDecimal turns it into a string such
            // as "2.500" for 2.5. A NaN or infinite fee makes the BigDecimal constructor throw,
            // which is caught below, so nothing is sent.
            if (fee != null) {
                log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(fee).toString());
            }
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            // The verbose log holds the unencrypted inner JSON, including data and the sequence
            // value.
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + log.toString());
            String encrypted = AESUtils.encrypt(log.toString());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            // Unlike the plain methods, this uses NetRequest.builder with the inherited context
            // and ends with send() rather than request().
            NetRequest.builder(context).url(postUrl).json(dataObj).success(callback)
                    .fail(errorCallback).method(Request.Method.POST).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Extends postEncrypted with orderId, rate and four string arguments; any of these strings
     * that is null simply drops its key, because org.json's put removes a mapping given null.
     */
    public void postEncryptedDetailed(String data,
                              int iu, Double fee, String orderId, Double rate,
                              String arg1, String arg2, String arg3, String arg4,
                              Response.Listener<JSONObject> callback,
                              Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject dataObj = new JSONObject();
            JSONObject log = new JSONObject();
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iu);
            if (fee != null) {
                log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(fee).toString());
            }
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            // Rate is sent as a number, not as a scaled string like fee; a NaN or infinite rate
            // makes put throw JSONException, so the request is skipped.
            if (rate != null) {
                log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rate.doubleValue());
            }
            // The four extra strings go in as arg3, arg1, arg4, arg2, each under its own decoded
            // key, so keep each key paired with its argument when editing.
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), arg3);
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), arg1);
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), arg4);
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), arg2);
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // The sequence key is held in a local here, but the value still comes from
            // nextSequence like the other encrypted methods.
            String keySeq = StringDecoder.decode(new byte[]{}, new byte[]{});
            log.put(keySeq, nextSequence());
            LogUtils2.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + log.toString());
            String encrypted = AESUtils.encrypt(log.toString());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            NetRequest.builder(context).url(postUrl).json(dataObj).success(callback)
                    .fail(errorCallback).method(Request.Method.POST).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same encrypted flow, with iuGroup in place of data and iuAmount in place of fee, and no
     * verbose log of the plain inner JSON.
     */
    public void postEncryptedSimple(String iuGroup,
                              int iu,
                              Double iuAmount,
                              Response.Listener<JSONObject> callback,
                              Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject dataObj = new JSONObject();
            JSONObject log = new JSONObject();
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iu);
            if (iuAmount != null) {
                log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(iuAmount).toString());
            }
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iuGroup);
            log.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
            String encrypted = AESUtils.encrypt(log.toString());
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            NetRequest.builder(context).url(postUrl).json(dataObj).success(callback)
                    .fail(errorCallback).method(Request.Method.POST).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends iu and data as plain top-level fields, with no encryption and no sequence value,
     * through the inherited requestBuilder chain.
     */
    public void postWithType(String data,
                              int iu,
                              Response.Listener<JSONObject> callback,
                              Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), iu);
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            requestBuilder().url(postUrl).json(dataObj)
                    .success(callback).fail(errorCallback)
                    .method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts data into the body as given, with no call to AESUtils; it differs from postPlainData
     * only in using NetRequest.builder(context) and send().
     */
    public void postEncryptedData(String data,
                              Response.Listener<JSONObject> callback,
                              Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            NetRequest.builder(context).url(postUrl).json(dataObj).success(callback)
                    .fail(errorCallback).method(Request.Method.POST).build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same single-field body as postEncryptedData, dispatched through the inherited requestBuilder
     * chain instead.
     */
    public void postPlainData(String data,
                              Response.Listener<JSONObject> callback,
                              Response.ErrorListener errorCallback) {
        long start = System.currentTimeMillis();
        String postUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            requestBuilder().url(postUrl).json(dataObj).success(callback)
                    .fail(errorCallback).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Rounds half up to three decimal places.
    public BigDecimal toScaledDecimal(double value) {
        long start = System.currentTimeMillis();
        // The 4 passed to setScale is BigDecimal.ROUND_HALF_UP. Because new BigDecimal(double)
        // keeps the exact binary value, 1.23456 becomes 1.235, but a value that reads as ending in
        // 5 in the fourth place may be stored just below it and round down. NaN or infinity throws
        // NumberFormatException here.
        BigDecimal result = new BigDecimal(value).setScale(3, 4);
        long end = System.currentTimeMillis();
        if (end - start > 1675909185822L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
