/*
 * Turns each connectivity broadcast into a NetworkStateEvent on the default EventBus. The event
 * holds 0 when an active network exists and is available, and 1 when there is no active network or
 * it is unavailable. The broadcast is first passed to the analytics tracking helper.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkStateEvent;

//用于监听是否有联网
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager systemService = context.getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            //网络可用
            EventBus.getDefault().post(new NetworkStateEvent(0));
        } else {
            EventBus.getDefault().post(new NetworkStateEvent(1));
        }
    }
}
