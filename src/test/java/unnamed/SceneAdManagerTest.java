/*
 * Checks SceneAdManager's load queue. Preloading eight scene ids, one of them repeated, starts at
 * most five loads and queues the rest. Once the main looper runs, every load ends and each ending
 * load drains the queue. The private lists are read by reflection, since the manager exposes only
 * getLoader.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneAdManagerTest {

    /**
     * Reads the size of a private collection field of the singleton by name; a renamed field makes
     * getDeclaredField throw.
     */
    private static int size(String list) throws Exception {
        Field field = SceneAdManager.class.getDeclaredField(list);
        field.setAccessible(true);
        return ((Collection<?>) field.get(SceneAdManager.getInstance())).size();
    }

    @Test
    public void atMostFiveLoadsRunTheRestWaitAndEachEndingLoadStartsTheNextFromTheTopActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneAdManager.getInstance().preloadScenes(activity, Arrays.asList("1", "2", "3", "4", "5", "6", "7", "1"));
        // "1" is already loading: not asked for twice
        assertEquals(5, size("activeRequests"));
        assertEquals(2, size("pendingRequests"));

        // Idling lets each failing load end and start a waiting one, until both lists are empty.
        ShadowLooper.idleMainLooper();
        // no ad server: every load fails, none is kept
        assertEquals(0, size("activeRequests"));
        assertEquals(0, size("pendingRequests"));
        // "6" was started from the waiting list but failed, so no loader is kept for it.
        assertNull(SceneAdManager.getInstance().getLoader("6"));
    }
}
