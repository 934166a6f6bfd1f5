/*
 * Stand-in for UMeng share's UMShareAPI (not served): one instance per process holding the share config.
 * No share platform app (WeChat, QQ, Weibo) is installed on this host: getting a user's info through one fails
 * as it does on a phone without the app; revoking an authorization that was never given succeeds.
 * A platform counts as installed when the package manager knows its app; a share is never taken by one here
 * (the stand-in can't hand it on), so each share ends in the listener's onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig shareConfig = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The config is kept but nothing here reads it, while UMeng's UMShareAPI applies it when
     * getPlatformInfo runs.
     */
    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_INFO, new IllegalStateException(platform + " app is not installed"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action.getPlatform();
        listener.onStart(platform);
        listener.onError(platform, new IllegalStateException("no " + platform + " share service on this host"));
    }

    /**
     * Does nothing in this stub, unlike UMeng's UMShareAPI, which hands the result to the
     * platform's handler so that auth and share callbacks arrive.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mm";
        }
    }

    static final int ACTION_DELETE = 1;
    static final int ACTION_GET_INFO = 2;
}
