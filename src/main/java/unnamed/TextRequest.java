/*
 * Sends the POST request that TextCache uses to fetch one text entry by id. The URL comes from
 * getUrl applied to the path field. The JSON body carries the product id from the ad service
 * located through ServiceLocator, together with the requested id. Volley's success and error
 * listeners are handed straight to the request builder, so TextCache's callbacks receive the
 * outcome.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;

import org.json.JSONObject;

/**
 * 文字缓存网络请求
 */
public class TextRequest extends BaseNetController {
    /**
     * This field, not getRequestPath, is what sendRequest passes to getUrl.
     */
    String path = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected TextRequest(Context context) {
        super(context);
    }

    /**
     * Supplies the request path that BaseNetController asks its subclasses for.
     */
    @Override
    protected String getRequestPath() {
        long t1_124 = System.currentTimeMillis();
        String temp_124 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t2_124 = System.currentTimeMillis();
        if (t2_124 - t1_124 > 1675909185833L) {
            System.out.println((t2_124 - t1_124) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp_124;
    }

    protected void sendRequest(int id, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long t1_125 = System.currentTimeMillis();
        String url = getUrl(path);
        try {
            JSONObject params = new JSONObject();
            // The service lookup and both puts sit inside the try, so a failure in any of them is
            // only printed, no request goes out, and neither listener is called.
            IModuleSceneAdService adService = ServiceLocator.get(IModuleSceneAdService.class);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adService.getPrdId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            // The request is sent with the POST method, and its outcome arrives only through the
            // two listeners passed in.
            requestBuilder().url(url)
                    .json(params)
                    .success(successListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long t2_125 = System.currentTimeMillis();
        if (t2_125 - t1_125 > 1675909185833L) {
            System.out.println((t2_125 - t1_125) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
