// Stand-in for the ad SDK's ad source (the SDK is not served): the network an ad came from.
package com.telmeno.core.adcore.ad.source;

public interface AdSource {
    String getSourceType();
}
