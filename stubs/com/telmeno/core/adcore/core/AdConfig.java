// Stand-in for the ad SDK's config as the app's OAID activation reads it (the SDK's config is i).
package com.telmeno.core.adcore.core;

public interface AdConfig {
    /** the OAID SDK's certificate the host handed, null when none */
    String getOaidCert();

    boolean isForceOaidFetch();
}
