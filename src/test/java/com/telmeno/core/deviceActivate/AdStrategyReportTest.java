/*
 * Checks that the ad strategies report their values to DeviceActivateManager, whose reports map is
 * keyed by report type, and that FrequencyCapper blocks a placement after the source answers with
 * the cap code and frees it after another answer. The first test sends one loaded ad and one
 * request through AdStrategyManager, then polls the map because the reports arrive later. Loaded
 * is a minimal AdLoader that exposes only a position type and an eCPM.
 */
package com.telmeno.core.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import unnamed.AdLoadCounter;
import unnamed.AdRevenueTracker;
import unnamed.AdShowCounter;
import unnamed.AdStrategyManager;
import unnamed.FrequencyCapper;

/** The ad strategies (eCPM, ARPU, load and show counts) report their values through device activation (a sandbox
 * of its own: no user service, whose attribution time gates the show count, is registered). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "unnamed.adstrategy")
public class AdStrategyReportTest {

    @Test
    public void aLoadedAdAndARequestAreReportedByTypeThroughDeviceActivation() throws Exception {
        DeviceActivateManager activation = DeviceActivateManager.getInstance();
        AdStrategyManager.getInstance().dispatchLoad(new Loaded(6, 20));
        AdStrategyManager.getInstance().dispatchRequest();
        // Polls up to 500 times at 10 ms, about five seconds, until four reports are in; the
        // asserts run either way and fail on whatever is missing.
        for (int i = 0; i < 500 && activation.reports.size() < 4; i++) {
            Thread.sleep(10);
        }
        // 10: the day's ARPU (eCPM sum / 10), 7: the ad's eCPM, 5: loaded ads, 10030: requests
        assertEquals("2.000", activation.reports.get(10));
        // With one ad of eCPM 20, the ARPU above is 20 / 10 = 2 shown with three decimals, while
        // the eCPM is the double 20.0 as Java prints it.
        assertEquals("20.0", activation.reports.get(7));
        assertEquals("1", activation.reports.get(5));
        assertEquals("1", activation.reports.get(10030));
        // 6 only for position type 5; 10029 (total ARPU) only for a user the user service knows
        assertFalse(activation.reports.containsKey(6));
        assertFalse(activation.reports.containsKey(10029));
        // at the next start the counters read back what their stores keep: their hidden keys meet in one entry
        new AdLoadCounter();
        new AdShowCounter();
        new AdRevenueTracker();
    }

    @Test
    public void aPlacementTheSourceAnsweredWithTheCapCodeIsCappedAndFreedByAnotherAnswer() {
        FrequencyCapper capper = new FrequencyCapper();
        capper.setConfig(100, Arrays.asList("code1"));
        // the source's name is a hidden string (""); the cap answer's message too
        capper.onAdUpdate("p1", "code1", "", 20001, "");
        // After the 20001 answer for p1, p1 is blocked with the result 5, while p2, which was
        // never answered, gets 0.
        assertEquals(5, capper.shouldBlock("p1", "", "code1", false, false));
        assertEquals(0, capper.shouldBlock("p2", "", "code1", false, false));
        // A different answer for the same placement, here 200, lifts the block again.
        capper.onAdUpdate("p1", "code1", "", 200, "");
        assertEquals(0, capper.shouldBlock("p1", "", "code1", false, false));
    }

    /** a loaded ad as the SDK's loader gives it (the ad stand-in loads none) */
    private static class Loaded extends AdLoader {
        private final int positionType;
        private final double ecpm;

        Loaded(int positionType, double ecpm) {
            this.positionType = positionType;
            this.ecpm = ecpm;
        }

        @Override
        public AdSource getSource() {
            return null;
        }

        @Override
        public String getPositionId() {
            return "pos1";
        }

        @Override
        public AdInfo getAdInfo() {
            return null;
        }

        @Override
        public AdLoader toCache() {
            return this;
        }

        @Override
        public SceneAdRequest getSceneAdRequest() {
            return null;
        }

        @Override
        public int getPositionType() {
            return positionType;
        }

        @Override
        public double getEcpm() {
            return ecpm;
        }
    }
}
