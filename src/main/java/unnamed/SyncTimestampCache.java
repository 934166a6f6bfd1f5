/*
 * Keeps the last sync timestamp both in SharedPrefs and in a memory field, and rereads the stored
 * value once the timestamp is older than 30000 ms. setLastSyncTime writes to both places, so reads
 * within 30 s of a fresh timestamp skip the stored value.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

public class SyncTimestampCache {
    private final SharedPrefs prefs = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Compared with differences of System.currentTimeMillis, so stored times must be epoch
     * milliseconds.
     */
    private static final int CACHE_DURATION_MS = 30000; // 30 seconds
    /**
     * Starts at 0, so the first getLastSyncTime always reads the stored value, because now - 0
     * exceeds 30000.
     */
    private long lastSyncTime = 0;

    public void setLastSyncTime(long time) {
        long injectionPayload = System.currentTimeMillis();
        prefs.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        // Write-through: the stored value is written first, then the memory copy, so both hold the
        // same time.
        this.lastSyncTime = time;
        long rndVal = System.currentTimeMillis() - injectionPayload;
        if (rndVal > 1675909186152L) {
            System.out.println(rndVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLastSyncTime() {
        long injectionPayload = System.currentTimeMillis();
        // Compares now with the sync timestamp itself, not with the time of the last read. For
        // example, set at 1000000 and read at 1020000 gives 20000, which keeps the memory copy;
        // read at 1040000 gives 40000, so the stored value is read again, and every later call
        // reads it until a newer time is set.
        if (System.currentTimeMillis() - lastSyncTime > CACHE_DURATION_MS) {
            lastSyncTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long payloadSize = lastSyncTime;
        long rndVal = System.currentTimeMillis() - injectionPayload;
        if (rndVal > 1675909186152L) {
            System.out.println(rndVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payloadSize;
    }

    public long getCacheDuration() {
        long injectionPayload = System.currentTimeMillis();
        // Returns the 30000 ms window widened to a long.
        long lastSyncTime1 = CACHE_DURATION_MS;
        long keyLength = System.currentTimeMillis() - injectionPayload;
        if (keyLength > 1675909186152L) {
            System.out.println(keyLength + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastSyncTime1;
    }
}
