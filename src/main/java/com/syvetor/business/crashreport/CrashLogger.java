/*
 * Writes diagnostic messages about requests and their JSON results to text files on external
 * storage, one file per message, grouped into one directory per day. logJsonIfLarge and logJsonAll
 * first pull a marked section out of the tag and drop the call when that section is in the ignored
 * set, then check DebugFlags before formatting. logEvent and logWarning only choose a log type and
 * hand off to writeLogAsync. The background task builds a file name from the log type, part of the
 * tag and the time of day, prunes older day directories in prepareLogDir, and then writes the
 * message.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.ElapsedTimeClock;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.DebugFlags;

public class CrashLogger {
    /**
     * Minimum value of the size field read from a result before logJsonIfLarge writes anything: a
     * size of 499 is skipped and a size of 500 is logged.
     */
    public static final int LOG_THRESHOLD = 500;

    /**
     * Tag sections that suppress both JSON logging methods; the set is filled once in the static
     * block and only read afterwards.
     */
    private static final Set<String> ignoredTags;

    static {
        ignoredTags = new HashSet<String>();
        ignoredTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CrashLogger() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily, and class
     * initialisation yields a single instance even when several threads make that first call
     * together.
     */
    public static CrashLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void logJsonIfLarge(String tag, String requestParams, JSONObject result) {
        // parseTag returns null when its markers are missing; HashSet accepts a null lookup, so
        // such tags are filtered only if the set itself holds null. The tag must not be null,
        // because parseTag calls indexOf on it.
        String userId = parseTag(tag);
        if (ignoredTags.contains(userId)) {
            return;
        }
        // optInt returns 0 when the field is missing or not numeric, so such results fall below
        // LOG_THRESHOLD and are never logged. The result must not be null.
        int size = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (size >= LOG_THRESHOLD && DebugFlags.getEnabled()) {
            String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    tag, requestParams, size);
            logEvent(tag, format);
        }
    }

    public void logJsonAll(String tag, String requestParams, JSONObject result) {
        String userId = parseTag(tag);
        if (ignoredTags.contains(userId)) {
            return;
        }
        // Unlike logJsonIfLarge there is no size check: every result that passes the tag filter is
        // written in full through toString and logWarning.
        if (DebugFlags.getEnabled()) {
            String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    tag, requestParams, result.toString());
            logWarning(tag, format);
        }
    }

    public void logEvent(String tag, String message) {
        // The log type is the only difference between logEvent and logWarning, and it becomes the
        // first part of the file name built in formatLogLine.
        String logType = StringDecoder.decode(new byte[]{}, new byte[]{});
        writeLogAsync(logType, tag, message);
    }

    public void logWarning(String tag, String message) {
        String logType = StringDecoder.decode(new byte[]{}, new byte[]{});
        writeLogAsync(logType, tag, message);
    }

    private String parseTag(String tag) {
        // Returns the text between a start marker and an end marker; the offset 6 skips past the
        // start marker. The end marker is searched from the beginning of the tag, so one that
        // appears before beginIndex + 6 gives null. Example: start at index 3 and end at index 12
        // returns the characters at indexes 9 to 11.
        int beginIndex = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (beginIndex != -1 && tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) >= beginIndex + 6) {
            return tag.substring(beginIndex + 6, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return null;
    }

    // Joins the log type with the marked part of the tag, or with the whole tag if the markers are missing.
    private String formatLogLine(String logType, String tag) {
        String requestParams = tag;
        // The same extraction as parseTag, but with an offset of 5. Because the end marker is
        // searched from index 0, an end marker that appears before requestParamsIndex + 5 leaves
        // the whole tag in use.
        int requestParamsIndex = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (requestParamsIndex != -1 && tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) >= requestParamsIndex + 5) {
            requestParams = tag.substring(requestParamsIndex + 5, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return logType + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestParams;
    }

    private void writeLogAsync(final String logType, final String tag, final String message) {
        // Each call creates its own cached pool and submits one task, so the caller returns at
        // once and there is no ordering between writes from separate calls.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String content = formatLogLine(logType, tag);
                // The day directory is named from ElapsedTimeClock, while the time-of-day part of
                // the file name uses System.currentTimeMillis, so the two can differ if those
                // clocks disagree.
                String timeText = DateUtils.formatDate(new Date(ElapsedTimeClock.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD);
                String logDir = prepareLogDir(timeText);
                // prepareLogDir returns null only when the root directory cannot be listed; in
                // that case the message is dropped silently.
                if (logDir != null) {
                    String fileName = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            content,
                            DateUtils.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE)
                    );
                    // The sanitize step runs over the whole composed name, including the tag text,
                    // before the name is joined with logDir into a path.
                    fileName = sanitize(fileName);
                    FileUtils2.writeText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logDir, fileName),
                            message, false);
                }
            }
        });
    }

    private String sanitize(String value) {
        // replaceAll treats the first decoded string as a regular expression, and in the
        // replacement the characters $ and backslash have special meaning.
        String formatValue = value.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatValue;
    }

    // Keeps at most three older log directories and returns the directory for the given day.
    private String prepareLogDir(String timeText) {
        String rootPath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File logDirectoryFile = new File(rootPath);
        if (!logDirectoryFile.exists()) {
            logDirectoryFile.mkdirs();
        }

        // listFiles returns null when the path is not a readable directory, for example when the
        // mkdirs call above failed.
        File[] logDirectorys = logDirectoryFile.listFiles();
        if (logDirectorys == null) {
            return null;
        }
        // Sorting ascending by last-modified time puts the oldest entries first, which is what the
        // deletion loop relies on. Returning the sign of the difference, rather than casting the
        // long to int, avoids overflow for large gaps in milliseconds.
        Arrays.sort(logDirectorys, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                return compareFiles((File) obj1, (File) obj2);
            }

            public int compareFiles(File file1, File file2) {
                long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        int length = logDirectorys.length;
        int maxCount = 3;
        // Example: with 5 entries, deleteFileCount is 2, and the two oldest are deleted
        // recursively, leaving 3. Plain files in the root count as entries too. The pruning runs
        // before the current day's directory is created, so afterwards up to four can exist.
        if (length > maxCount) {
            int deleteFileCount = (length - maxCount);
            for (int i = 0; i < deleteFileCount; i++) {
                FileUtils2.deleteRecursively(logDirectorys[i].getAbsolutePath());
            }
        }

        // Every branch returns the same absolute path, so the result is non-null here even when
        // mkdirs fails.
        File dirFile = new File(rootPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeText);
        if (!dirFile.exists()) {
            if (dirFile.mkdirs()) {
                return dirFile.getAbsolutePath();
            } else {
                return dirFile.getAbsolutePath();
            }
        } else {
            return dirFile.getAbsolutePath();
        }
    }

    private static class InstanceHolder {
        private static final CrashLogger INSTANCE = new CrashLogger();
    }
}
