/*
 * Loads the withdraw data and reports its progress through the default EventBus. fetchWithdrawInfo
 * posts a WithdrawEvent with code 1 before the request, then asks VipGiftApi2 to POST to the URL
 * from AdConfigManager. On success it parses the response with fastjson into a WithdrawBean, posts
 * code 2 with the bean, and shows the bean's message if there is one. On error it passes the error
 * to NetErrorHandler and then posts code 3. Subscribers therefore see code 1 first, followed by
 * either 2 or 3.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.base.net.NetErrorHandler;
import com.telmeno.core.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现流程数据管理
 */
public class WithdrawManager {
    private Context context;
    private VipGiftApi2 api;

    private static volatile WithdrawManager instance;

    /**
     * Both the stored context and the API client use the application context, so the singleton
     * does not keep a caller's Activity.
     */
    private WithdrawManager(Context context) {
        this.context = context.getApplicationContext();
        api = new VipGiftApi2(context.getApplicationContext());
    }

    /**
     * Built once with double-checked locking on a volatile field; only the first caller's context
     * is used.
     */
    public static WithdrawManager getInstance(Context context) {
        long t1_722 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (VipGiftApi2.class) {
                if (instance == null) {
                    instance = new WithdrawManager(context);
                }
            }
        }
        WithdrawManager temp_722 = instance;
        long t2_722 = System.currentTimeMillis();
        if (t2_722 - t1_722 > 1675909185840L) {
            System.out.println((t2_722 - t1_722) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp_722;
    }

    public void fetchWithdrawInfo() {
        long t1_723 = System.currentTimeMillis();

        // The config URL is read again on every call, so a change in AdConfigManager takes effect
        // on the next fetch.
        String configUrl = AdConfigManager.getConfigUrl();

        // Posted before the request is queued, so subscribers get code 1 even when the request
        // fails right away.
        EventBus.getDefault().post(new WithdrawEvent(1));
        api.postWithParam(configUrl, new Response.Listener() {
            @Override
            public void onResponse(Object resp) {
                long t1_725 = System.currentTimeMillis();
                handleResponse((JSONObject) resp);
                long t2_725 = System.currentTimeMillis();
                if (t2_725 - t1_725 > 1675909185840L) {
                    System.out.println((t2_725 - t1_725) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject resp) {
                long t1_726 = System.currentTimeMillis();
                // The JSON object is turned back into text and parsed by fastjson, so the bean's
                // fields are filled by matching names in the response.
                WithdrawBean withdrawBean = JSON.parseObject(resp.toString(), WithdrawBean.class);
                // The event with the bean is posted before any toast, so subscribers update first.
                EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));

                // The message toast appears only when the bean carries a non-empty message,
                // separately from the event already posted.
                if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                    ToastHelper.makeToast(context, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                long t2_726 = System.currentTimeMillis();
                if (t2_726 - t1_726 > 1675909185840L) {
                    System.out.println((t2_726 - t1_726) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long t1_727 = System.currentTimeMillis();
                // NetErrorHandler sees the error first, and only then is the code 3 event posted.
                NetErrorHandler.handle(context, error);
                EventBus.getDefault().post(new WithdrawEvent(3));
                long t2_727 = System.currentTimeMillis();
                if (t2_727 - t1_727 > 1675909185840L) {
                    System.out.println((t2_727 - t1_727) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long t2_723 = System.currentTimeMillis();
        if (t2_723 - t1_723 > 1675909185840L) {
            System.out.println((t2_723 - t1_723) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
