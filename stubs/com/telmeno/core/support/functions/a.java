// Stand-in for the ad SDK's functions entry (the SDK is not served): a(Context, SettingBean) opens the SDK's setting
// page; here a plain list dialog of the items the SettingBean shows (the pages behind them are the SDK's own).
package com.telmeno.core.support.functions;

import android.app.AlertDialog;
import android.content.Context;

import com.telmeno.core.support.functions.setting.SettingBean;

import java.util.ArrayList;
import java.util.List;

public class a {
    public static void a(Context context, SettingBean bean) {
        List<String> items = new ArrayList<>();
        if (bean.isShowPrivacy()) items.add("Privacy policy");
        if (bean.isShowUserTerm()) items.add("User terms");
        if (bean.isShowSDKList()) items.add("Third-party SDKs");
        if (bean.isShowPermission()) items.add("Permissions");
        if (bean.isShowRollback()) items.add("Withdraw consent");
        if (bean.isShowFeedback()) items.add("Feedback");
        if (bean.isShowLogoutAccount()) items.add("Delete account");
        if (bean.isShowPushMessage()) items.add("Push messages");
        new AlertDialog.Builder(context).setTitle("Settings")
                .setItems(items.toArray(new String[0]), null).show();
    }
}
