// Stand-in for the ad SDK's extended ad listener (the SDK is not served): show failure with its error, extra reward.
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;

public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(com.telmeno.core.adcore.core.bean.a extraReward);
}
