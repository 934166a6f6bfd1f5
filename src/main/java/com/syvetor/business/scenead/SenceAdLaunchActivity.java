package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DeepLinkHelper;

public class SenceAdLaunchActivity extends BaseActivity {
    @Autowired
    protected String type;
    @Autowired
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject json = new JSONObject();
        byte[] content = new byte[]{};
        byte[] masks = new byte[]{};
        String key = StringDecoder.decode(content, masks);
        json.put(key, type);

        // param is added only when it is not empty. It has to be JSON object text, because
        // parseObject throws on bad text and nothing here catches it.
        if(!TextUtils.isEmpty(param)){
            byte[] content1 = new byte[]{};
            byte[] masks1 = new byte[]{};
            String key1 = StringDecoder.decode(content1, masks1);
            json.put(key1, JSONObject.parseObject(param));
        }

        DeepLinkHelper.handleJsonAction(getApplicationContext(), json.toString());
        // finish is called right after the action is handed off, whatever the outcome.
        finish();
    }

}
