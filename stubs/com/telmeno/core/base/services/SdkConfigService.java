// Stand-in for the ad SDK's config service (the SDK is not served): the SDK counts the ads it showed and that
// were clicked; the ad stand-in (AdWorker) shows no ad, so both counts are 0.
package com.telmeno.core.base.services;

import android.content.Context;

public class SdkConfigService implements ISdkConfigService {

    @Override
    public int getAdShowTimes(Context context) {
        return 0;
    }

    @Override
    public int getAdClickTimes(Context context) {
        return 0;
    }
}
