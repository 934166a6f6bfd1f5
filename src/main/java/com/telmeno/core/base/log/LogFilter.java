/*
 * Process-wide singleton holding the set of muted log tags. Tags are only ever added, and the
 * synchronized set lets any thread add or check a tag.
 */
package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 按标签屏蔽日志
 */
public class LogFilter {
    private static final LogFilter instance = new LogFilter();
    private final Set<String> filteredTags = Collections.synchronizedSet(new HashSet<>());

    public static LogFilter getInstance() {
        return instance;
    }

    public void addFilter(String tag) {
        filteredTags.add(tag);
    }

    public boolean isFiltered(String tag) {
        // A null tag is never filtered, which also keeps null out of the set lookup.
        return tag != null && filteredTags.contains(tag);
    }
}
