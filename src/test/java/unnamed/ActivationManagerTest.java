/*
 * Checks that ActivationManager tracks a single SensorsData event for its result on a device. The
 * first activate adds one tracked event without running its callback; a second call on the same
 * instance, or on a new ActivationManager for the same app, adds none. enableDataCollect comes
 * first so events are tracked, and counts are compared with the one taken before rather than with
 * zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** OAID activation: its result is reported once per device, whatever the later activations find. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivationManagerTest {

    @Test
    public void theActivationResultIsReportedOncePerDevice() {
        Application app = RuntimeEnvironment.getApplication();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        int before = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        // A one-element array lets the lambda record whether it ran.
        boolean[] ran = new boolean[1];

        // no OAID service on this host: the fetch fails (MSA's 1008612), which is reported
        ActivationManager.getInstance(app).activate(app, () -> ran[0] = true);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
        assertFalse(ran[0]);

        // again, and at a later start: nothing more is reported
        ActivationManager.getInstance(app).activate(app, null);
        ShadowLooper.idleMainLooper();
        // A new instance plays a later start of the app; it must still add nothing, so the record
        // of the earlier report has to outlive the instance.
        new ActivationManager(app).activate(app, null);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
    }
}
