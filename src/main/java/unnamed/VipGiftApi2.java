/*
 * Sends asynchronous POST requests whose JSON bodies carry one to three caller values. Each method
 * builds a path, fills a fresh JSONObject, takes a request builder from the inherited d() and sets
 * path, body, listeners and method before two closing calls. Results arrive later through the
 * Volley listeners. An exception while building or dispatching is caught and printed, and neither
 * listener is called for it. postWithParam is the only method that builds its path through the
 * inherited b() and sets .b(1); the others build theirs with i.a(i.c(), ...).
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.b;
import com.telmeno.core.base.net.i;

import org.json.JSONObject;

public class VipGiftApi2 extends b {

    /**
     * Log tag, used only by postWithParam's error path.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public VipGiftApi2(Context context) {
        super(context);
    }

    @Override
    protected String e_() {
        long t = System.currentTimeMillis();
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185841L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public void postWithParam(String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Passes the constant path through the inherited b(), unlike the other methods, which call
        // i.a directly.
        path = b(path);
        try {
            JSONObject body = new JSONObject();
            // The body holds a single field whose value is the caller's param; a null param is
            // passed unchanged to JSONObject.put.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            // Builder chain: path, body, success and error listeners, POST, then b(1), which
            // appears only in this method, then two closing a() calls.
            d().a(path)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(Request.Method.POST)
                    .b(1)
                    .a()
                    .a();
        } catch (Exception e) {
            // The failure is written to both LogUtils2 and the stack trace. The listeners get no
            // callback, so a caller waiting on them hears nothing.
            LogUtils2.logError(TAG, e);
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185841L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same pattern as postWithParam, but the path comes from i.a over i.c() and two constant
     * segments, and there is no b(1) step or LogUtils2 logging.
     */
    public void postSigned(String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        // Builds the path from the i.c() base and two constant pieces, without going through the
        // inherited b().
        String path = i.a(i.c(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            d().a(path)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(Request.Method.POST)
                    .a()
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185841L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends icCardID as the only body field to its own constant path, with the same chain as
     * postSigned.
     */
    public void postSignedKeyed(String icCardID, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String path = i.a(i.c(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), icCardID);
            d().a(path)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(Request.Method.POST)
                    .a()
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185841L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Like postSignedKeyed, but the body carries two fields: the card id and the name.
     */
    public void postWithTwoParams(String icCardID, String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String path = i.a(i.c(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    icCardID);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            d().a(path)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(Request.Method.POST)
                    .a()
                    .a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185841L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Posts three fields; periodsIndex goes through JSONObject.put(String, int), so it is
     * serialized as a JSON number rather than a string.
     */
    public void postWithThreeParams(int periodsIndex, String icCardID, String name, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long t = System.currentTimeMillis();
        String path = i.a(i.c(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), icCardID);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    name);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), periodsIndex);
            d().a(path)
                    .a(body)
                    .a(listener)
                    .a(errorListener)
                    .a(Request.Method.POST)
                    .a()
                    .a();
        } catch (Exception e) {
            // As in the sibling methods, only the stack trace records the failure, and no listener
            // is notified.
            e.printStackTrace();
        }
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909185841L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
