/*
 * Contract for remembering which server ids were seen, a refresh flag and a saved timestamp. The
 * four key constants are implicitly public static final and are decoded once, when the interface
 * is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

/**
 * 已浏览记录与时间戳缓存
 */
public interface SeenRecords {

    String FLAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TIME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SEEN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String LAST_SEEN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    int countUnseen(Set<String> serverIds);

    void markSeen(String serverId);

    void setFlag(boolean isRefresh);

    void saveSeen(Set<String> serverIds);

    boolean isFlag();

    boolean isSeen(String serverId);

    void saveTimestamp();

    String getLastSeen();
}
