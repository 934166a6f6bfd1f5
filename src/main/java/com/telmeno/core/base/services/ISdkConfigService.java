/*
 * Read-only counters of ad shows and clicks, looked up per Context.
 */
package com.telmeno.core.base.services;

import android.content.Context;

/**
 * SDK 配置服务：广告的展示与点击次数
 */
public interface ISdkConfigService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
