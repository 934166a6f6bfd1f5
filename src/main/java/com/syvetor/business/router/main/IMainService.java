package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.ActionEvent;
import unnamed.GiftDataCallback;
import unnamed.NoNetworkListener;

public interface IMainService extends IProvider {

    void initialize();

    View createHomeView(Context context);

    void refresh();

    void switchTab(int index);

    void bindActivity(Activity mainActivity);

    void registerPlugin(Context context, NoNetworkListener plugin);

    /**
     * A result arrives through listener on success or errorListener on failure. The throws clause
     * lets an implementation fail before any request is queued.
     */
    void requestData(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void submitAlipayAuth(AlipayAuthBean authBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void addListener(GiftDataCallback listener);

    void showDialog(ActionEvent event);

    void showDialogWithRequest(ActionEvent event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    boolean isDebugMode();

    boolean isVipEnabled();

    /**
     * start is just another name for initialize.
     */
    default void start() {
        initialize();
    }

    /**
     * The action type is passed to switchTab as a tab index, so whatever switchTab does with an
     * index happens with this value.
     */
    default void recordPrivacyAction(int actionType) {
        switchTab(actionType);
    }

    /**
     * Does nothing but bind the given activity, the same as bindActivity.
     */
    default void openPackageInfo(Activity activity) {
        bindActivity(activity);
    }

    /**
     * Reuses showDialogWithRequest, so the Weixin login shows the same dialog and sends the same
     * request.
     */
    default void loginWithWeixin(ActionEvent event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        showDialogWithRequest(event, listener, errorListener);
    }

    /**
     * Sends the auth bean through submitAlipayAuth with the same listeners.
     */
    default void loginWithAlipay(AlipayAuthBean authBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        submitAlipayAuth(authBean, listener, errorListener);
    }

    /**
     * Sends the config request; the Alipay auth info arrives as that config response.
     */
    default void requestAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        requestConfig(listener, errorListener);
    }
}
