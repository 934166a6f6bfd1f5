/*
 * Checks that AdListenerGroup passes an AdWorker's failure events to its main listener and then to
 * each listener in its list, in order, passing over the null entry. full builds listeners on
 * AdListenerAdapter that also take onAdShowFailed(ErrorInfo); plain builds them on EmptyAdListener
 * with only the no-argument callbacks. Every callback appends name:event to the shared events
 * list, so the assertions check both who was called and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdListenerGroupTest {

    /**
     * Shared by every listener made in the test and cleared between the two phases.
     */
    private final List<String> events = new ArrayList<>();

    private IAdListener full(String name) {
        return new AdListenerAdapter() {
            @Override public void onAdFailed(String reason) { events.add(name + ":failed"); }
            @Override public void onAdShowFailed() { events.add(name + ":showFailed"); }
            @Override public void onAdShowFailed(ErrorInfo info) { events.add(name + ":showFailed" + info.getCode()); }
        };
    }

    private IAdListener plain(String name) {
        return new EmptyAdListener() {
            @Override public void onAdFailed(String reason) { events.add(name + ":failed"); }
            @Override public void onAdShowFailed() { events.add(name + ":showFailed"); }
        };
    }

    @Test
    public void anAdWorkersEventsReachTheMainListenerAndEveryListenerOfTheGroup() {
        AdWorker worker = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("1"), null);
        // The list has a null between a and b; the expected events show it is passed over and b is
        // still called.
        worker.b(new AdListenerGroup(full("main"), Arrays.asList(plain("a"), null, full("b"))));
        worker.y();
        // Idled so callbacks posted to the main looper have run before events is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("main:failed", "a:failed", "b:failed"), events);

        events.clear();
        worker.S();
        ShadowLooper.idleMainLooper();
        // a show failure without its error gets the group's own (-500); a listener that takes errors gets both calls
        assertEquals(Arrays.asList("main:showFailed-500", "main:showFailed", "a:showFailed",
                "b:showFailed-500", "b:showFailed"), events);
    }
}
