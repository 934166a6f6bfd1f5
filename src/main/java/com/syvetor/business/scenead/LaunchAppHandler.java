package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeepLinkHelper;

public class LaunchAppHandler implements SceneAdHandler {

    @Override
    public void handle(Context context, SceneAdParams params) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(null != params.extras){
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(params.extras));
            }
            // Uses the application context, so the action does not hold on to the caller's
            // context.
            DeepLinkHelper.handleJsonAction(context.getApplicationContext(), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
