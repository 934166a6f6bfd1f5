// Stand-in for the ad SDK's pre-judgement of the install channel, handed to the app's NatureChecker.
package com.telmeno.core.deviceActivate;

public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
