/*
 * Push service contract looked up as an ARouter provider. It covers setup, start and stop,
 * notifications, and token and user binding. handlePushContent and bindDevice default to doing
 * nothing.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {

    void init(Context context);

    void setup(Application application);

    void preInit(Application application);

    void releaseActivity(Activity activity);

    void showNotification(Context context, int type, PendingIntent pendingIntent, String title, String message, String id, String data, int count, String action, String extra);

    void start();

    void stop();

    void release();

    String getToken();

    void setUserId(String userID);

    void handleActivity(Activity activity);

    default void handlePushContent(String content) {
    }

    default void bindDevice(Context context) {
    }

    /**
     * Defaults to the token, so an implementation without a separate registration id returns the
     * same value from both methods.
     */
    default String getRegistrationId() {
        return getToken();
    }
}
