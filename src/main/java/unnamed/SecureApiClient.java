/*
 * A singleton Volley controller that sends one kind of request: a POST whose JSON body holds the
 * AES-encrypted text of the given data.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.business.utils.AppUtils2;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONObject;

/**
 * 加密上报：数据整体 AES 加密后放进请求体提交
 */
public class SecureApiClient extends BaseNetController {
    private static final String DATA_KEY = "data";
    private static volatile SecureApiClient instance;

    private SecureApiClient() {
        super(AppUtils2.getApplication());
    }

    public static SecureApiClient getInstance() {
        // Double-checked locking: the volatile field and the second check inside the lock keep two
        // threads from building two clients.
        if (instance == null) {
            synchronized (SecureApiClient.class) {
                if (instance == null) {
                    instance = new SecureApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Throws if the encryption or the JSON put fails, before any request is queued; the answer
     * goes to listener or errorListener.
     */
    public void postEncrypted(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        JSONObject body = new JSONObject();
        body.put(DATA_KEY, AESUtils.encrypt(data.toString()));
        NetRequest.requestBuilder(context).url(getUrl("")).json(body).success(listener).fail(errorListener)
                .method(Request.Method.POST).build().request();
    }
}
