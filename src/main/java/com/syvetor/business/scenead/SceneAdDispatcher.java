package com.syvetor.business.scenead;

import android.content.Context;
import android.content.Intent;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.statistics.StatConfig;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdDispatcher {
    public SceneAdHandler createHandler(SceneAdParams params){
        // Null params, a null type or an unknown type all give null, so callers must check before
        // calling handle.
        if(null == params || null == params.type){
            return null;
        }

        String type = params.type;
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new LaunchAppHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new DefaultHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new UrlHandler();
        }
        return null;
    }

    public static void launchAndTrack(String type){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 路由路径是隐藏字符串（空），ARouter 不受：按类打开场景广告页
        Context context = AppUtils2.getApplication();
        // The application context is not an Activity, so starting from it needs
        // FLAG_ACTIVITY_NEW_TASK. The second extra carries the JSON built above.
        context.startActivity(new Intent(context, SenceAdLaunchActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        JSONObject obj = new JSONObject();
        try {
            obj.put(StatConfig.staticKeyZ, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking happens after startActivity, with the type stored under StatConfig.staticKeyZ.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
    }

}
