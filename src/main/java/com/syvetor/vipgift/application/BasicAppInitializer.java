/*
 * Does the baseline SDK setup that the fuller initializer builds on. It turns debug mode off,
 * pre-initializes Umeng with the app's channel values, switches page tracking to automatic, and
 * installs a logger filter. It uses the application held by BaseAppInitializer, and
 * FullAppInitializer reaches this setup through super.initSdk().
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.ChannelHelper;
import unnamed.DebugFlags;
import unnamed.LogConfig;
import unnamed.LogFilter;
import unnamed.Logger;

public class BasicAppInitializer extends BaseAppInitializer {

    private final boolean trackingEnabled = false;

    public BasicAppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        // Cleared first because the Umeng log switch on the next line and later setup read it back
        // through DebugFlags.getEnabled().
        DebugFlags.setEnabled(false);
        UMConfigure.setLogEnabled(DebugFlags.getEnabled());
        // One channel value comes from a manifest meta-data key and the other from ChannelHelper;
        // both go to preInit.
        String channel = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channelString = String.valueOf(ChannelHelper.getChannel(application));
        UMConfigure.preInit(application, channel, channelString);
        // With AUTO mode, MobclickAgent collects page visits on its own instead of relying on
        // manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        LogConfig config = LogConfig.builder()
                .setConsoleEnabled(false)
                .setLevel(0)
                .setStackDepth(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // The filter returns false for every level and tag, so no message passes it whatever level
        // the config sets.
        Logger.setFilter(new LogFilter(config) {
            @Override
            public boolean shouldLog(int level, String tag) {
                return false;
            }
        });
    }
}
