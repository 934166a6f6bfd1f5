/*
 * Singleton implementation of SeenRecords that keeps the refresh flag only in memory and stores
 * the timestamp and seen-id sets in preference stores. The secondary store holds the saved
 * timestamp, the last-seen string and the set that markSeen and isSeen share. The tertiary store
 * holds the set that saveSeen writes and countUnseen reads. Every write goes through commitAsync.
 */
package unnamed;

import com.syvetor.base.utils.ElapsedTimeClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SeenRecordStore implements SeenRecords {

    /**
     * 缓存值(不持久化)
     */
    private Map<String, Boolean> values = new HashMap<>();

    private SeenRecordStore(){}

    public static SeenRecordStore getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns defVal both for a missing key and for a key mapped to null, so a null entry is never
     * unboxed.
     */
    private boolean getFlag(String key, boolean defVal) {
        if (!values.containsKey(key)) {
            return defVal;
        } else if (values.get(key) == null) {
            return defVal;
        } else {
            return values.get(key);
        }
    }

    @Override
    public void setFlag(boolean isRefresh) {
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isRefresh);
    }

    @Override
    public boolean isFlag() {
        // Reads true until setFlag has stored a value on this instance.
        return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public void saveTimestamp() {
        PrefsManager store = PrefsManager.openSecondary(AppUtils2.getApplication());
        Date date = new Date(ElapsedTimeClock.getInstance().getTime());
        // The time from ElapsedTimeClock is stored as a formatted year-to-second string, not as a
        // number.
        String apiTimestamp = DateUtils.formatDate(date, DateStyle.YYYY_MM_DD_HH_MM_SS);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), apiTimestamp);
        store.commitAsync();
    }

    @Override
    public int countUnseen(Set<String> serverIds) {
        // Reads the set from the tertiary store, the one saveSeen writes, with an empty set as the
        // fallback.
        Set<String> seen = PrefsManager.openTertiary(AppUtils2.getApplication())
                .getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if (serverIds != null) {
            // removeAll changes the caller's own set. Given {a, b, c} with {b} stored, the set
            // becomes {a, c} and 2 is returned.
            serverIds.removeAll(seen);
            return serverIds.size();
        }

        // A null set counts as 0 unseen.
        return 0;
    }

    @Override
    public void saveSeen(Set<String> serverIds) {
        if (serverIds == null) {
            return;
        }

        PrefsManager store = PrefsManager.openTertiary(AppUtils2.getApplication());
        // The stored set is replaced by serverIds as a whole, not merged with earlier ids.
        store.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}),serverIds);
        store.commitAsync();
    }

    @Override
    public String getLastSeen() {
        // Returns the default "" when nothing is stored under the key.
        return PrefsManager.openSecondary(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
    }

    @Override
    public void markSeen(String serverId) {
        PrefsManager prefs = PrefsManager.openSecondary(AppUtils2.getApplication());
        // Reads the set, adds the id and writes the set back, so earlier ids are kept. An id
        // already present leaves the set unchanged.
        Set<String> seen = prefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        seen.add(serverId);
        prefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), seen);
        prefs.commitAsync();
    }

    @Override
    public boolean isSeen(String serverId) {
        // Looks in the secondary store's set, which markSeen builds, not the set countUnseen
        // reads.
        Set<String> seen = PrefsManager.openSecondary(AppUtils2.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new HashSet<String>());
        return seen.contains(serverId);
    }

    private static class Holder {
        private static final SeenRecordStore INSTANCE = new SeenRecordStore();
    }
}
