package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteHelper;
import com.syvetor.vipgift.StringDecoder;

public class UrlHandler implements SceneAdHandler {

    @Override
    public void handle(Context context, SceneAdParams params) {
        // Missing extras, or a null or empty url, leave the handler doing nothing; params itself
        // must not be null.
        if(null != params.extras){

            String url = params.extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if(!TextUtils.isEmpty(url)){
                RouteHelper.navigateToUrl(url,context);
            }
        }
    }
}
