/*
 * Handles package broadcasts and acts only on package-added. The installed package name is taken
 * from the intent data. On a background thread it is dropped from InstallAppManager's cache,
 * launched if KeywordBlacklist contains it, passed to ZhikeDownloadManager.consumeAdPlan, and
 * cancelled in MustangDownloadManager. Broadcasts with other actions only reach the analytics
 * hook.
 */
package com.telmeno.core.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.PackageUtils;
import unnamed.InstallAppManager;
import unnamed.KeywordBlacklist;
import unnamed.ThreadUtils3;
import unnamed.ZhikeDownloadManager;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        long jCurrentTimeMillis =
                System.currentTimeMillis();
        // The analytics hook runs before validation, so every delivered broadcast is reported,
        // including ones rejected just below.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Package broadcasts carry the package as a data URI; without context, intent or data
        // there is nothing to act on.
        if (context == null || intent == null || intent.getData() == null) {
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1675909186027L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }

        String action = intent.getAction();


        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // onReceive runs on the main thread, so the cache, launch and download-manager work is
            // moved to a background runnable. The runnable reads the final context and intent
            // parameters.
            ThreadUtils3.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    long jCurrentTimeMillis =
                            System.currentTimeMillis();
                    // For data package:com.example.app the scheme-specific part is
                    // com.example.app.
                    String dataStr = intent.getData().getSchemeSpecificPart();
                    InstallAppManager.getInstance().removeCachedApp(dataStr);

                    // The app is launched only when its name matches the keyword list; the other
                    // three steps run for every added package.
                    if (KeywordBlacklist.getInstance().containsKeyword(dataStr)) {
                        PackageUtils.launchApp(context, dataStr);
                    }
                    ZhikeDownloadManager.getInstance(context).consumeAdPlan(dataStr);
                    MustangDownloadManager.getInstance(context).cancelDownload(dataStr);
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    if (jCurrentTimeMillis2 > 1675909186027L) {
                        System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1675909186027L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
