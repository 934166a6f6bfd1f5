// Stand-in for the ad SDK's setting page options (the SDK is not served): which items the SDK's setting page shows.
package com.telmeno.core.support.functions.setting;

import lombok.Data;

@Data
public class SettingBean {
    private boolean showPrivacy = true;
    private boolean showUserTerm = true;
    private boolean showSDKList = true;
    private boolean showPermission = true;
    private boolean showRollback = true;
    private boolean showFeedback = true;
    private boolean showLogoutAccount = true;
    private boolean showPushMessage = true;
}
