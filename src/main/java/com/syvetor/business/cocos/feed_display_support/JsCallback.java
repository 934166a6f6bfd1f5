package com.syvetor.business.cocos.feed_display_support;

public interface JsCallback {
    void call(String result);
}
