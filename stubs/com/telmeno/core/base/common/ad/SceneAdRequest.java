// Stand-in for the ad SDK's ad request (the SDK is not served): the ad position the app asks for.
package com.telmeno.core.base.common.ad;

public class SceneAdRequest {
    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    // the position the request is for (the key of its cached ad)
    public String c() {
        return adProductId;
    }
    /** the ad position asked for */
    public String getPosition() {
        return adProductId;
    }

    /** the app's requests name no scene and no tag */
    public String getSceneName() {
        return null;
    }

    public String getRequestTag() {
        return null;
    }
}
