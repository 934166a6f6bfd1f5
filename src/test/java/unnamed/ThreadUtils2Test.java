/*
 * Checks that runOrPostOnMain with false runs its task at once, while postToMainThread only queues
 * its task until the main looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtils2Test {

    @Test
    public void mainThreadWorkRunsInlineOrQueuedAsAsked() {
        List<String> ran = new ArrayList<>();
        ThreadUtils2.runOrPostOnMain(() -> ran.add("inline"), false);
        ThreadUtils2.postToMainThread(() -> ran.add("posted"));
        assertEquals(List.of("inline"), ran);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("inline", "posted"), ran);
        // Robolectric runs the test on the main looper's thread, and that is why the inline call
        // ran without being posted.
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
    }
}
