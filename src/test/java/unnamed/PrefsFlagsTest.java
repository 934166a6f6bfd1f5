/*
 * Checks PreferenceFlag and SeenRecordStore, singletons whose state lives in preference files. The
 * first is a flag that starts false and persists once set. The second is a record of seen ids with
 * a last-visit time and its own flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.base.utils.ElapsedTimeClock;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flags and seen records the app keeps in its preference files (their keys are hidden, "", so each test stays on one). */
@RunWith(RobolectricTestRunner.class)
public class PrefsFlagsTest {

    @Test
    public void theFlagIsKeptInThePreferences() {
        assertFalse(PreferenceFlag.getInstance().isFlag());
        // setFlag returns true when the value is written.
        assertTrue(PreferenceFlag.getInstance().setFlag(true));
        assertTrue(PreferenceFlag.getInstance().isFlag());
    }

    @Test
    public void seenRecordsCountWhatIsNewAndKeepTheLastVisit() {
        SeenRecordStore store = SeenRecordStore.getInstance();
        store.saveSeen(new HashSet<>(Arrays.asList("a", "b")));
        // Of a, b and c only c is missing from the saved set, so the count is 1.
        assertEquals(1, store.countUnseen(new HashSet<>(Arrays.asList("a", "b", "c"))));

        store.saveTimestamp();
        String expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ElapsedTimeClock.getInstance().getTime()));
        // Only the first 16 characters, down to the minute, are compared, so seconds passing
        // between the two calls do not matter.
        assertEquals(expected.substring(0, 16), store.getLastSeen().substring(0, 16));

        store.markSeen("x");
        assertTrue(store.isSeen("x"));
        assertFalse(store.isSeen("y"));

        // The store's flag starts true; it is set back to true at the end so the stored value ends
        // as it began.
        assertTrue(store.isFlag());
        store.setFlag(false);
        assertFalse(store.isFlag());
        store.setFlag(true);
    }
}
