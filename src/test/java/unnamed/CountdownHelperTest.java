/*
 * Starts CountdownHelper with a callback that records each remaining time, then runs the ticks by
 * advancing Robolectric's main looper by six seconds. The first tick hands 5000 ms, and each later
 * tick is smaller but above zero. After cancel, further looper time adds no ticks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The five-second countdown hands each tick the time left, and a cancelled one stops. */
@RunWith(RobolectricTestRunner.class)
public class CountdownHelperTest {

    @Test
    public void eachTickHandsTheTimeLeftUntilTheCountdownEnds() {
        List<Long> left = new ArrayList<>();
        CountdownHelper.start(left::add);
        // Six seconds covers the whole five-second countdown, so every scheduled tick runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // Only a lower bound is checked. The exact tick count is not pinned.
        assertTrue(left.size() >= 5);
        assertEquals(5000L, (long) left.get(0));
        for (int i = 1; i < left.size(); i++) {
            // Strictly falling and never zero, so no tick with 0 left is expected.
            assertTrue(left.get(i) < left.get(i - 1) && left.get(i) > 0);
        }

        List<Long> cancelled = new ArrayList<>();
        CountdownHelper helper = CountdownHelper.start(cancelled::add);
        helper.cancel();
        // Ticks delivered before cancel are counted first. Only later ones must be absent.
        int ticks = cancelled.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(ticks, cancelled.size());
    }
}
