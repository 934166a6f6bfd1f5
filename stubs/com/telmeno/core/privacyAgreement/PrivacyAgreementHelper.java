// Stand-in for the ad SDK's privacy-agreement state: agreed once the user agreed on the SDK's privacy screen
// (j.a(Activity, a)); not required when the host started the SDK unlimited (j.a(Application, false)).
package com.telmeno.core.privacyAgreement;

import android.content.Context;

import com.telmeno.core.adcore.core.j;

public class PrivacyAgreementHelper {

    public static boolean isAgreed() {
        Context context = j.getContext();
        return context != null && context.getSharedPreferences("adcore_privacy", Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    public static boolean isPrivacyNotRequired() {
        return !j.isLimited();
    }
}
