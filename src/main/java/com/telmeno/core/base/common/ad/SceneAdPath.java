/*
 * Immutable pair of an ad position and the source it came from; both are fixed at construction and
 * may be null.
 */
package com.telmeno.core.base.common.ad;

/**
 * 广告的来源路径：广告位和广告来源
 */
public class SceneAdPath {
    private final String adPosition;
    private final String adSource;

    public SceneAdPath(String adPosition, String adSource) {
        this.adPosition = adPosition;
        this.adSource = adSource;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getAdSource() {
        return adSource;
    }
}
