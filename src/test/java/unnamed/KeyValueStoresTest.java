/*
 * Checks the SDK's small value stores. Each new store instance reads what an earlier instance
 * wrote, because the value lives in shared preferences or MMKV and not in the object. The JSON
 * test writes through the string store on purpose, to show what the JSON store returns for a value
 * that is not JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's small stores keep their value in the preferences (one hidden file and key, "", which they share, so
 * each test stays on one store) and MMKV, where a new store of the same name reads what an earlier one wrote.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyValueStoresTest {

    @Test
    public void theBooleanStoreIsOnUntilTurnedOff() {
        // Nothing is stored yet, so the boolean store defaults to true; false written by one
        // instance is read by a fresh one.
        assertTrue(new BooleanPrefStore().getBooleanValue());
        new BooleanPrefStore().setBooleanValue(false);
        assertFalse(new BooleanPrefStore().getBooleanValue());
    }

    @Test
    public void theJsonStoreReadsWhatWasSavedAndNothingForWhatIsNoJson() throws Exception {
        // With nothing stored, the JSON store gives an empty object, not null.
        assertEquals(0, new JsonPrefStore().getJsonValue().length());
        new JsonPrefStore().setJsonValue(new JSONObject().put("a", 1));
        assertEquals(1, new JsonPrefStore().getJsonValue().getInt("a"));

        // the string store writes under the same hidden key
        new StringPrefStore().setStringValue("not json");
        assertEquals("not json", new StringPrefStore().getStringValue());
        // For a stored string that is not JSON the JSON store returns null, unlike the empty
        // object it gives when nothing is stored.
        assertNull(new JsonPrefStore().getJsonValue());
    }

    @Test
    public void theSyncTimeIsKeptAcrossCaches() {
        new SyncTimestampCache().setLastSyncTime(1234L);
        // A new cache instance reads the time back, so the value is kept outside the instance.
        assertEquals(1234L, new SyncTimestampCache().getLastSyncTime());
    }

    @Test
    public void mmkvStoresOfOneNameShareTheirValues() {
        MmkvUtils.openKv("counts").encode("shown", 3);
        // Stores are keyed by name: "counts" sees 3, while "other" falls back to the default 0.
        assertEquals(3, MmkvUtils.openKv("counts").getInt("shown", 0));
        assertEquals(0, MmkvUtils.openKv("other").getInt("shown", 0));
    }
}
