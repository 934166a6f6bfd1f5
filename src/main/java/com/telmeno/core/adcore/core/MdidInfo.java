/*
 * Immutable pair of advertising ids, either of which may be null; AdConfigManager.setOaid replaces
 * the whole object rather than changing it.
 */
package com.telmeno.core.adcore.core;

/**
 * The device's advertising ids (OAID, CDID) once the SDK has read them.
 */
public class MdidInfo {

    private final String oaid;
    private final String cdid;

    public MdidInfo(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
