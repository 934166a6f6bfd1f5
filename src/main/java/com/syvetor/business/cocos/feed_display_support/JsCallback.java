/*
 * Every event method has an empty default, so an implementer supplies only call, which receives
 * the raw JSON result, and overrides just the events it cares about. dispatch parses the status
 * from that result and routes it to one event method.
 */
package com.syvetor.business.cocos.feed_display_support;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告状态回调：call 收到带状态码的结果 (JSON)；dispatch 按状态码分给事件方法
 * (1 加载成功, 2 加载失败, 3 点击, 4 展示, 5 展示失败, 6 关闭, 7 视频播完, 8 激励成功)
 */
public interface JsCallback {

    default void onSuccess() {
    }

    default void onError(String error) {
    }

    default void onShow() {
    }

    default void onClick() {
    }

    default void onReward() {
    }

    default void onVideoCompleted() {
    }

    default void onClickClose() {
    }

    void call(String result);

    /**
     * 按状态码把结果分给各个事件方法
     */
    static void dispatch(JsCallback callback, String result) {
        int status;
        try {
            // optInt gives 0 for a missing or non-numeric status, which falls to default and calls
            // nothing; malformed JSON also returns without any call.
            status = new JSONObject(result).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            return;
        }
        switch (status) {
            case 1: callback.onSuccess(); break;
            // Load failure and show failure both reach onError, which receives the whole JSON text
            // unchanged, so a listener can tell the two apart by the status in it.
            case 2: case 5: callback.onError(result); break;
            case 3: callback.onClick(); break;
            case 4: callback.onShow(); break;
            case 6: callback.onClickClose(); break;
            case 7: callback.onVideoCompleted(); break;
            case 8: callback.onReward(); break;
            default: break;
        }
    }
}
