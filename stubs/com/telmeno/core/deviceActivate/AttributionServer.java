// Stand-in for the ad SDK's attribution server (device activation), which cannot be had here. It answers from
// what the app sends: the channel in the config it gave the SDK (j.b / j.a) and the permission state
// (1 = device identifiable, 2 = not). No network: code 500 (the failure answer). Otherwise 200; the install is
// attributed to its channel when the device is identifiable and the app sent a channel, else it counts as nature
// (organic); attributionCount is how many activations this device has made.
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.j;

public class AttributionServer {

    public static DeviceActivateBean activate(Context context, int permissionState) {
        DeviceActivateBean bean = new DeviceActivateBean();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            bean.code = 500;
            return bean;
        }
        String channel = j.getConfig() == null ? null : (String) j.getConfig().get("p:String");
        SharedPreferences counts = context.getSharedPreferences("attribution_server", Context.MODE_PRIVATE);
        int count = counts.getInt("activations", 0) + 1;
        counts.edit().putInt("activations", count).apply();
        bean.code = 200;
        bean.nature = permissionState != 1 || TextUtils.isEmpty(channel);
        bean.activityChannel = bean.nature ? "" : channel;
        bean.attributionCount = count;
        b.a().nature = bean.nature;
        f.a().activated = true;
        return bean;
    }
}
