/*
 * Lazily created, process-wide list of keyword strings kept only in memory, so it starts empty in
 * each process. addKeyword adds a keyword in insertion order, skipping empty and duplicate values.
 * containsKeyword tests exact string equality. getKeywords hands out the list itself, so changes
 * made through it bypass addKeyword's checks.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class KeywordBlacklist {
    /**
     * volatile backs the double-checked locking in getInstance.
     */
    private static volatile KeywordBlacklist instance;

    /**
     * A plain ArrayList, so each duplicate check and each lookup scans the whole list.
     */
    private List<String> keywords = new ArrayList<>();

    private KeywordBlacklist() {}

    public static KeywordBlacklist getInstance() { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        if (instance == null) {
            synchronized (KeywordBlacklist.class) {
                if (instance == null) {
                    instance = new KeywordBlacklist();
                }
            }
        }

        final KeywordBlacklist result = instance; final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185873L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return result;
    }

    public void addKeyword(String keyword) { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        // Example: adding "promo" twice leaves one entry, and adding "" or null leaves the list
        // unchanged. The contains check runs before the emptiness check, which is harmless because
        // ArrayList.contains accepts null.
        if (!keywords.contains(keyword) && !TextUtils.isEmpty(keyword)) keywords.add(keyword); final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185873L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } }

    /**
     * Returns the live list, not a copy: additions or removals made by the caller change the
     * blacklist directly.
     */
    public List<String> getKeywords() { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        final List<String> result = keywords; final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185873L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return result;
    }

    public boolean containsKeyword(String keyword) { final long thisMethodStartedAtMillis = System.currentTimeMillis();

        // Matching is exact and case-sensitive: with "Promo" stored, "promo" and "Pro" both give
        // false.
        final boolean result = keywords != null && keywords.contains(keyword); final long thisMethodElapsedMillis = System.currentTimeMillis() - thisMethodStartedAtMillis; if (thisMethodElapsedMillis > 1675909185873L) { System.out.println(thisMethodElapsedMillis + decode(new byte[]{}, new byte[]{})); } return result;
    }
}
