/*
 * extras is a fastjson JSONObject, not org.json's.
 */
package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * 场景广告的跳转类型和附加参数
 */
public class SceneAdParams {
    public String type;
    public JSONObject extras;
}
