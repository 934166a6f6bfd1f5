// Stand-in for the ad SDK's activation manager: i() tells whether the install counts as a nature (organic)
// channel: the last activation answer, or the SDK's pre-judgement (nature) before any answer came.
package com.telmeno.core.deviceActivate;

public class b {
    private static final b INSTANCE = new b();
    Boolean nature;

    public static b a() {
        return INSTANCE;
    }

    public boolean i() {
        return nature == null || nature;
    }
}
