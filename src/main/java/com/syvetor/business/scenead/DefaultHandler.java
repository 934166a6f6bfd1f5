package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.RouteHelper;

import unnamed.ApiUrlBuilder;

public class DefaultHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdParams params) {
        RouteHelper.navigateToUrl(ApiUrlBuilder.getRankUrl(), AppUtils2.getApplication());
    }
}
