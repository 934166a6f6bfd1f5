package com.syvetor.business.cocos.feed_display_support;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告状态回调：call 收到带状态码的结果
 * (1 加载成功, 2 加载失败, 3 点击, 4 展示, 5 展示失败, 6 关闭, 7 视频播完, 8 激励成功)
 */
public interface JsCallback {

    void onSuccess();

    void onError(String error);

    void onShow();

    void onClick();

    void onReward();

    void onVideoCompleted();

    void onClickClose();

    default void call(String result) {
        int status;
        try {
            status = new JSONObject(result).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            return;
        }
        switch (status) {
            case 1: onSuccess(); break;
            case 2: case 5: onError(result); break;
            case 3: onClick(); break;
            case 4: onShow(); break;
            case 6: onClickClose(); break;
            case 7: onVideoCompleted(); break;
            case 8: onReward(); break;
            default: break;
        }
    }
}
